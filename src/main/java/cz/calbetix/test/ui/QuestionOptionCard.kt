/*
 * Draws one answer option as a tinted card: a muted letter sits at the left and the option text is
 * laid over the same row, shifted right to clear it. The card's fill is chosen from the
 * OptionState, and tapping anywhere inside the padded box calls onClick.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.util.MyCard

@Composable
fun QuestionOptionCard(
    optionLetter: String,
    optionText: String,
    state: OptionState,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Each non-default state takes its accent color at 38% alpha and blends it over the surface
    // color, so the tint is computed against the card's own base color rather than whatever lies
    // behind the card.
    val containerColor = when (state) {
        OptionState.DEFAULT -> MaterialTheme.colorScheme.surface
        OptionState.SELECTED -> MaterialTheme.colorScheme.primary.copy(alpha = 0.38f).compositeOver(MaterialTheme.colorScheme.surface)
        OptionState.CORRECT -> MaterialTheme.colorScheme.getSuccess().copy(alpha = 0.38f).compositeOver(MaterialTheme.colorScheme.surface)
        OptionState.INCORRECT -> MaterialTheme.colorScheme.getDanger().copy(alpha = 0.38f).compositeOver(MaterialTheme.colorScheme.surface)
    }

    MyCard(
        color = containerColor,
        modifier = modifier
    ) {
        // Placing clickable before padding makes the whole padded area respond to taps, not just
        // the text.
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .clickable { onClick() }
                .padding(vertical = 24.dp, horizontal = 16.dp)
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = optionLetter,
                fontSize = 24.sp,
                color = MaterialTheme.colorScheme.getOnSurfaceDisabled(),
            )
            // Both texts are aligned CenterStart in the same Box and overlap; the 32 dp start
            // padding is what keeps the option text from drawing over the letter.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp)
                    .align(Alignment.CenterStart),
                text = optionText,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun QuestionOptionCardPreview() {
    AppThemePreview {

    }
}
