/*
 * Draws a small caption line in the theme's secondary on-surface colour and labelMedium style,
 * with 8 dp of vertical padding added after the caller's modifier, plus a preview.
 */
package cz.calbetix.test.ui.util

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getOnSurfaceSecondary

/**
 * Pass either text or a string resource id. If both are null, id!! throws a NullPointerException
 * during composition. If both are given, the id is ignored.
 */
@Composable
fun ListCaption(
    @StringRes id: Int? = null,
    text: String? = null,
    modifier: Modifier = Modifier
) {
    Text(
        // Explicit text wins; otherwise the string resource id is required
        text = text ?: stringResource(id!!),
        modifier = modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.getOnSurfaceSecondary(),
        style = MaterialTheme.typography.labelMedium,
    )
}

@Preview(showBackground = true)
@Composable
fun ListCaptionPreview() {
    AppThemePreview {
        ListCaption(text = "Caption")
    }
}
