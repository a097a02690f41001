/*
 * Shows a value above its caption in a horizontally centred column, plus a preview. The value uses
 * the caller's colour and style, which default to onSurface and titleLarge. The label is fixed to
 * onSurface and bodyMedium whatever the caller passes.
 */
package cz.calbetix.test.ui.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
fun LabeledValue(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    style: TextStyle = MaterialTheme.typography.titleLarge,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The value is emitted first, so it sits above the label, and it is the only text that
        // uses the color and style parameters.
        Text(
            text = value,
            color = color,
            style = style
        )
        // TextAlign.Center centres each wrapped line inside the label; the column alignment only
        // centres the text block as a whole.
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LabeledValuePreview() {
    AppThemePreview {
        LabeledValue(label = "label", value = "value")
    }
}
