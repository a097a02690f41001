/*
 * Draws a test's score history as a line chart on a Compose Canvas, with percentage gridlines, a
 * filled area under the series and a dashed pass threshold. HistoryChart turns each history
 * entry's count into a float and picks a vertical scale mode from the highest value relative to
 * the test's maximum points. drawChart lays out the plot rectangle beside a column of labels, then
 * draws gridlines, the series and the threshold in that order, so later layers paint over earlier
 * ones. Every vertical position passes through applyScale, so all layers share one curved axis.
 */
package cz.calbetix.test.ui.chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.test.score.MockHistory
import preview.MockData
import cz.calbetix.test.R
import cz.calbetix.test.model.Test
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.theme.getOnSurfaceSecondary
import kotlin.math.pow

@Composable
fun HistoryChart(
    test: Test,
    history: MockHistory.History,
    modifier: Modifier = Modifier
) {
    val dip = LocalDensity.current
    val tm = rememberTextMeasurer()

    // An empty history emits no Canvas at all, so the chart takes no space.
    if (history.data.isEmpty()) return

    val textColor =  MaterialTheme.colorScheme.getOnSurfaceSecondary()
    val lineColor = MaterialTheme.colorScheme.getOnSurfaceDisabled()
    val lineTextColor = MaterialTheme.colorScheme.getOnSurfaceSecondary()
    val lineThresholdColor = MaterialTheme.colorScheme.getDivider()
    val lineGridColor = colorResource(R.color.chartGrid)
    val lineFillColor = lineGridColor.copy(alpha = 0.13f)
    val values = history.data.map { it.count.toFloat() }.toFloatArray()
    // single entry - create a fake second to ensure we really have two different point entries
    val data = if (values.size == 1) floatArrayOf(values[0], values[0]) else values
    // The scale mode is recomputed only when the data array or the maximum points key changes, and
    // each draw helper reads it through readScale.
    val scale = remember(data, test.maximumPoints) {
        mutableStateOf(scaleFor(data, test.maximumPoints))
    }
    val linePadding = 8.dp

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            .padding(4.dp)
    ) {
        // A gridYCount of 5 puts gridlines at 20 % steps above the zero line.
        drawChart(textColor, tm, dip, lineTextColor, 5, lineColor, data, lineGridColor, lineFillColor, test, lineThresholdColor, linePadding, scale)
    }
}

@Preview(showBackground = true)
@Composable
private fun HistoryChartPreview() {
    val test = MockData.test
    val history = MockData.history

    MaterialTheme {
        HistoryChart(test, history, modifier = Modifier.padding(16.dp))
    }
}

private fun DrawScope.drawChart(
    textColor: Color,
    tm: TextMeasurer,
    dip: Density,
    lineTextColor: Color,
    gridYCount: Int,
    lineColor: Color,
    values: FloatArray,
    lineGridColor: Color,
    lineFillColor: Color,
    test: Test,
    lineThresholdColor: Color,
    linePadding: Dp,
    scale: MutableState<ChartSize>
) {
    val w = size.width
    val h = size.height
    val labelStyle = TextStyle(
        color = textColor,
        fontSize = 10.sp,
        textAlign = TextAlign.Right
    )

    // The widest label's width fixes the label column, so shorter labels can be right-aligned into
    // it.
    val labelWidth = tm.measure("100 %", labelStyle).size.width.toFloat()
    val paddingX1 = with(dip) { linePadding.toPx() } + labelWidth
    val paddingX2 = 1f
    val paddingY1 = with(dip) { (linePadding / 2f + 1.dp).toPx() }
    val paddingY2 = paddingY1

    // The plot rectangle starts after the label column and padding, and ends 1 px before the right
    // edge.
    val gx = paddingX1
    val gy = paddingY1
    val gw = w - paddingX2 - gx
    val gh = h - 1f - paddingY2 - gy

    // The zero line uses the label text colour, so it differs from the other gridlines.
    drawGridLine(0f, lineTextColor, "0 %", gx, gy, gw, gh, labelWidth, tm, labelStyle, readScale(scale))
    for (i in 1..gridYCount) {
        // With gridYCount 5, i = 3 gives alpha 0.6 and the label "60 %".
        val alpha = (i.toFloat() / gridYCount).toFloat()
        drawGridLine(alpha, lineColor, "${(100f * alpha).toInt()} %", gx, gy, gw, gh, labelWidth, tm, labelStyle, readScale(scale))
    }

    drawDataSeries(values, lineGridColor, lineFillColor, gx, gy, gw, gh, test.maximumPoints, readScale(scale))

    // draw threshold
    val ty = applyScale(test.minimumForSuccess.toFloat() / test.maximumPoints, readScale(scale)) * gh + gy
    drawLine(
        color = lineThresholdColor,
        start = Offset(gx, ty),
        end = Offset(gx + gw, ty),
        strokeWidth = with(dip) { 1.dp.toPx() },
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(with(dip) { linePadding.toPx() }, with(dip) { 2.dp.toPx() })
        )
    )
}

/**
 * Builds an open polyline for the stroke and a closed shape that runs from the bottom-left corner
 * through every point to the bottom-right corner, which fills the area under the line.
 */
private fun DrawScope.drawDataSeries(
    values: FloatArray,
    lineColor: Color,
    lineFillColor: Color,
    gx: Float,
    gy: Float,
    gw: Float,
    gh: Float,
    maximumPoints: Int,
    scale: ChartSize
) {
    val linePath = Path()
    val fillPath = Path()

    val startVector = Offset(gx, gy + gh)
    val endVector = Offset(gx + gw, gy + gh)

    fillPath.moveTo(startVector.x, startVector.y)
    for (index in values.indices) {
        // Points are spread evenly across the width: with 3 values, index 1 lands at x = 0.5, the
        // horizontal centre.
        val x = index.toFloat() / (values.size - 1)
        val y = values[index] / maximumPoints
        val vector = Offset(
            x * gw + gx,
            gy + gh * applyScale(y, scale)
        )
        fillPath.lineTo(vector.x, vector.y)
        if (index == 0)
            linePath.moveTo(vector.x, vector.y)
        else
            linePath.lineTo(vector.x, vector.y)
    }
    fillPath.lineTo(endVector.x, endVector.y)
    fillPath.close()

    drawPath(
        path = fillPath,
        color = lineFillColor
    )
    drawPath(
        path = linePath,
        color = lineColor,
        style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
    )
}

private fun DrawScope.drawGridLine(
    alpha: Float,
    gridColor: Color,
    label: String,
    gx: Float,
    gy: Float,
    gw: Float,
    gh: Float,
    labelWidth: Float,
    tm: TextMeasurer,
    labelStyle: TextStyle,
    scale: ChartSize
) {
    val v = gy + gh * applyScale(alpha, scale)
    drawLine(
        color = gridColor,
        start = Offset(gx, v),
        end = Offset(gx + gw, v),
        strokeWidth = 1f
    )
    drawText(
        tm,
        label,
        topLeft = Offset(labelWidth - tm.measure(label, labelStyle).size.width, applyScale(alpha, scale) * gh),
        style = labelStyle
    )
}

/**
 * Maps a 0..1 fraction to a 0..1 distance from the top. MIDDLE is linear. SMALL gives more height
 * to the low range and HIGH to the high range, through a 1.4 power curve. For alpha 0.2, MIDDLE
 * gives 0.8 and SMALL gives about 0.73, so a low score is drawn higher.
 */
private fun applyScale(alpha: Float, scale: ChartSize): Float {
    return 1f - when (scale) {
        ChartSize.SMALL -> 1f - (1f - alpha).toDouble().pow(1.4).toFloat()
        ChartSize.HIGH -> alpha.toDouble().pow(1.4).toFloat()
        else -> alpha
    }
}

private fun readScale(scale: MutableState<ChartSize>) = scale.value

/**
 * A peak below 0.33 of maximum points gives SMALL and one above 0.66 gives HIGH. Anything else,
 * including exactly 0.33 or 0.66, gives MIDDLE. For example, 20 of 100 gives SMALL.
 */
private fun scaleFor(values: FloatArray, maximumPoints: Int): ChartSize {
    // Empty data or non-positive maximum points fall back to MIDDLE before any division happens.
    if (values.isEmpty() || maximumPoints <= 0) return ChartSize.MIDDLE
    val consumedPercentage = (values.maxOrNull() ?: 0f) / maximumPoints
    if (consumedPercentage < 0.33f) return ChartSize.SMALL
    if (consumedPercentage > 0.66f) return ChartSize.HIGH
    return ChartSize.MIDDLE
}
