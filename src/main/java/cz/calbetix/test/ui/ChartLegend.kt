/*
 * Draws a vertical legend that explains the chart colors, with one row for each of success,
 * warning, danger and empty. ChartLegend reads the color scheme and passes each color, taken from
 * the theme's getter extensions, to the private LegendRow together with a string resource id.
 * LegendRow draws a small round swatch with a label beside it. The preview wraps the legend in
 * AppThemePreview so the theme colors resolve.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getChartEmpty
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getTextSecondary
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.theme.getWarning
import cz.calbetix.test.R

/**
 * Chart color legend - explains what the chart colors mean
 */
@Composable
fun ChartLegend(
    modifier: Modifier = Modifier
) {
    val theme = MaterialTheme.colorScheme

    Column(
        modifier = modifier.padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The order of these calls is the order of the rows from top to bottom.
        LegendRow(
            color = theme.getSuccess(),
            label = R.string.chart_legend_success
        )

        LegendRow(
            color = theme.getWarning(),
            label = R.string.chart_legend_warning
        )
        LegendRow(
            color = theme.getDanger(),
            label = R.string.chart_legend_danger
        )
        LegendRow(
            color = theme.getChartEmpty(),
            label = R.string.chart_legend_empty
        )
    }
}

/**
 * The label is a string resource id, resolved with stringResource, not literal text; an Int that
 * is not a string resource throws at runtime.
 */
@Composable
private fun LegendRow(
    color: Color,
    label: Int
) {
    val theme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box is clipped to a circle before the background is filled, so the fill stays round.
        // The faint onBackground border at 10% alpha keeps the dot's edge visible when its color
        // is close to the background.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(color)
                .border(0.5.dp, MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f), CircleShape)
        )
        // Start padding of 8dp keeps the label apart from the 16dp dot, and the Row centers both
        // vertically.
        Text(
            text = stringResource(label),
            modifier = Modifier.padding(start = 8.dp),
            color = theme.getTextSecondary(),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ChartLegendPreview() {
    AppThemePreview(true) {
        ChartLegend()
    }
}
