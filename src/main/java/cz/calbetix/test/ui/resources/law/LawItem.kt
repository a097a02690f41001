/*
 * Renders one line of a law text as a full-width Text, choosing alignment, weight, padding and
 * typography from a one-character type prefix. Each property is picked by its own when over that
 * prefix. Unknown prefixes fall back to start-aligned, normal-weight body text with 24dp side
 * padding.
 */
package cz.calbetix.test.ui.resources.law

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.calbetix.test.ui.theme.AppThemePreview

// The first character of an item selects its layout; the rest is the displayed text.
@Composable
fun LawItem(item: String) {
    // An empty string would make item[0] throw, and a lone prefix leaves nothing to show, so both
    // cases render an empty Text.
    if (item.length <= 1) {
        Text("")
        return
    }
    val itemType = item[0]
    val text = item.substring(1)

    // Only these four kinds are centered, and 'H' and 'B' are also bold; every other kind is
    // start-aligned at normal weight.
    val textAlign = when (itemType) {
        'P', 'H', 'C', 'B' -> TextAlign.Center
        else -> TextAlign.Start
    }

    val fontWeight = when (itemType) {
        'H', 'B' -> FontWeight.Bold
        else -> FontWeight.Normal
    }

    val modifier: Modifier
    val style: TextStyle

    // Only the start padding indents: 24dp for most kinds, 48dp for 'L' and 72dp for 'M', giving
    // two nesting steps of 24dp each.
    when (itemType) {
        'A' -> {
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
            style = MaterialTheme.typography.bodyMedium
        }

        'B' -> {
            // 'B' uses the same padding and style as 'C' and differs only by the bold weight
            // chosen above.
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
            style = MaterialTheme.typography.bodyLarge
        }

        'H' -> {
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
            style = MaterialTheme.typography.headlineSmall
        }

        'C' -> {
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
            style = MaterialTheme.typography.bodyLarge
        }

        'N' -> {
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp)
            style = MaterialTheme.typography.bodySmall
        }

        'L' -> {
            modifier = Modifier.padding(start = 48.dp, end = 24.dp, top = 8.dp, bottom = 8.dp)
            style = MaterialTheme.typography.bodyMedium
        }

        'M' -> {
            modifier = Modifier.padding(start = 72.dp, end = 24.dp, top = 8.dp, bottom = 8.dp)
            style = MaterialTheme.typography.bodyMedium
        }

        'P' -> {
            // With no bottom padding, a 'P' line is spaced 16dp from the item above it and sits
            // directly on the item below it.
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
                top = 16.dp,
                bottom = 0.dp
            )
            style = MaterialTheme.typography.bodyMedium
        }

        else -> {
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
            style = MaterialTheme.typography.bodyMedium
        }
    }

    // The fixed 20.sp fontSize overrides the size in the chosen typography style, so the style
    // supplies only its other attributes. fillMaxWidth gives textAlign the full row width to
    // center within.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = style,
        textAlign = textAlign,
        fontWeight = fontWeight,
        fontSize = 20.sp,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Preview(showBackground = true)
@Composable
fun LawItemPreview() {
    AppThemePreview {
                // Exercises the 'P' case: "§ 1" is shown centered with 16dp top padding and no
                // bottom padding.
                LawItem("P§ 1")
    }
}
