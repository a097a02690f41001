/*
 * Holds the values and colour for one bar chart entry.
 */
package cz.calbetix.test.ui.chart

import androidx.compose.ui.graphics.Color

data class BarChartData(
    val actual: Int = 0,
    val required: Int = 0,
    val max: Int = 0,
    val totalMax: Int? = null,
    val color: Color = Color.Blue
)
