/*
 * Wraps the Material3 Card with elevated-card elevation and a container colour that defaults to
 * surface. Its content lambda runs in the card's ColumnScope.
 */
package cz.calbetix.test.ui.util

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MyCard(
    color: Color = MaterialTheme.colorScheme.surface,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The 16 dp bottom padding is chained after the caller's modifier, so it adds a gap below each
    // card rather than insetting the card's content.
    Card(
        modifier = modifier.padding(bottom = 16.dp),
        colors = CardDefaults.cardColors(containerColor = color),
        elevation = CardDefaults.elevatedCardElevation(),
        content = content
    )
}
