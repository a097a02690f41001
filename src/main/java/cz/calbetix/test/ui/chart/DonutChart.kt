/*
 * Draws a ring chart of three animated counts (correct, not sure, incorrect) on a square canvas,
 * each as a colored arc sized by its share of a total. DonutChart reads theme colors and animates
 * each count toward its new target. On every frame it paints a full empty ring, then stacks the
 * nonzero segments clockwise from the top, passing a running start angle from one segment to the
 * next. drawSegmentArc strokes each segment. The preview renders sample datasets on several
 * backgrounds, and tapping any chart randomizes the correct count of each row's first dataset to
 * show the animation.
 */
package cz.calbetix.test.ui.chart

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getChartEmpty
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.theme.getWarning

/**
 * The three counts need not add up to total, because each arc is sized against total. For example,
 * 20 + 30 + 40 of 100 fills 324 degrees and leaves 36 degrees of the empty ring visible.
 */
@Composable
fun DonutChart(
    data: DonutChartData,
    modifier: Modifier = Modifier
) {
    // Colors are resolved here from the theme so that the Canvas draw lambda, which is not
    // composable, can capture them.
    val chartEmpty = MaterialTheme.colorScheme.getChartEmpty()
    val success = MaterialTheme.colorScheme.getSuccess()
    val warning = MaterialTheme.colorScheme.getWarning()
    val danger = MaterialTheme.colorScheme.getDanger()

    // Animated progress values
    val correctAnimation by animateFloatAsState(
        targetValue = data.correct,
        animationSpec = tween(durationMillis = 1000, delayMillis = 300),
        label = "correctAnimation"
    )
    // All three counts share the same 1000 ms tween with a 300 ms delay, so the segments grow
    // together. A new target restarts each animation from its current value.
    val notSureAnimation by animateFloatAsState(
        targetValue = data.notSure,
        animationSpec = tween(durationMillis = 1000, delayMillis = 300),
        label = "notSureAnimation"
    )
    val incorrectAnimation by animateFloatAsState(
        targetValue = data.incorrect,
        animationSpec = tween(durationMillis = 1000, delayMillis = 300),
        label = "incorrectAnimation"
    )

    // aspectRatio(1f) keeps the canvas square so the ring fills it, and the caller's modifier sets
    // its actual size.
    Canvas(
        modifier = modifier.aspectRatio(1f),
    ) {
        // The stroke is a fifth of the shorter side, and the radius subtracts it so the stroke,
        // centered on the path, stays inside the canvas. For a 100 px canvas the stroke is 20 and
        // the radius 40, so the outer edge reaches 50.
        val strokeWidth = size.minDimension / 5
        val radius = (size.minDimension - strokeWidth) / 2
        val center = Offset(size.width / 2, size.height / 2)

        // In drawArc, 0 degrees points to three o'clock and angles grow clockwise, so -90 starts
        // at twelve o'clock; the value moves forward after each drawn segment.
        var startAngle = -90f

        // Draw background circle
        drawSegmentArc(chartEmpty, startAngle, 360f, center, radius, strokeWidth)

        // Draw progress for each value
        val maxValue = data.total
        // This guard avoids division by zero; when total is zero or negative, only the empty ring
        // is drawn.
        if (maxValue > 0f) {
            // Zero-valued segments are skipped, so they neither draw a 0.5 degree sliver nor move
            // the start angle.
            if (correctAnimation > 0f) {
                // Example: a correct count of 60 out of 100 sweeps 216 degrees, so the not-sure
                // segment starts at 126 degrees.
                val sweepAngle = (correctAnimation / maxValue) * 360f
                drawSegmentArc(success, startAngle, sweepAngle, center, radius, strokeWidth)
                startAngle += sweepAngle
            }
            if (notSureAnimation > 0f) {
                val sweepAngle = (notSureAnimation / maxValue) * 360f
                drawSegmentArc(warning, startAngle, sweepAngle, center, radius, strokeWidth)
                startAngle += sweepAngle
            }
            if (incorrectAnimation > 0f) {
                val sweepAngle = (incorrectAnimation / maxValue) * 360f
                // The last segment does not move startAngle, because nothing is drawn after it.
                drawSegmentArc(danger, startAngle, sweepAngle, center, radius, strokeWidth)
            }
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun DonutChartPreview() {
    // Each row's first chart reads this shared value, so a tap on any chart changes the first
    // chart in every row.
    var progress by remember { mutableFloatStateOf(0f) }

    val size = 56.dp

    AppThemePreview {
        Surface {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // Swatches show the chart on plain surfaces and on success- and danger-tinted
                // surfaces; each tint is blended over surface at 35% alpha, so the result is
                // opaque.
                val colors = listOf(
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.background,
                    MaterialTheme.colorScheme.getSuccess().copy(alpha = 0.35f)
                        .compositeOver(MaterialTheme.colorScheme.surface),
                    MaterialTheme.colorScheme.getDanger().copy(alpha = 0.35f)
                        .compositeOver(MaterialTheme.colorScheme.surface)
                )

                colors.forEach { color ->
                    Row(
                        modifier = Modifier
                            .background(color = color)
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        listOf(
                            DonutChartData(
                                total = 100f,
                                correct = progress,
                                notSure = 0f,
                                incorrect = 0f
                            ),
                            DonutChartData(
                                total = 100f,
                                correct = 60f,
                                notSure = 20f,
                                incorrect = 20f
                            ),
                            DonutChartData(
                                total = 100f,
                                correct = 60f,
                                notSure = 20f,
                                incorrect = 20f
                            ),
                            DonutChartData(
                                total = 100f,
                                correct = 100f,
                                notSure = 0f,
                                incorrect = 0f
                            ),
                            DonutChartData(
                                total = 100f,
                                correct = 0f,
                                notSure = 0f,
                                incorrect = 80f
                            ),
                            DonutChartData(
                                total = 100f,
                                correct = 20f,
                                notSure = 30f,
                                incorrect = 40f
                            )
                        ).forEach { data ->
                            DonutChart(
                                data = data,
                                modifier = Modifier
                                    .size(size)
                                    .clickable {
                                        // A random whole number from 0 to 100 inclusive becomes
                                        // the new target, and the first charts animate toward it.
                                        progress = (0..100).random().toFloat()
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Strokes one arc on the circle with the given center and radius; the top-left corner of the
 * bounding square is the center minus the radius on both axes.
 */
private fun DrawScope.drawSegmentArc(
    color: Color,
    startAngle: Float,
    sweepAngle: Float,
    center: Offset,
    radius: Float,
    strokeWidth: Float,
) {
    // Each segment is drawn slightly bigger to avoid gaps between them
    val expandAngle = 0.5f

    // Butt caps end each stroke flat at its angle. With the 0.5 degree extension, the next
    // segment, drawn later, paints over the overlap and keeps the boundary sharp.
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweepAngle + expandAngle,
        useCenter = false,
        topLeft = Offset(center.x - radius, center.y - radius),
        size = Size(radius * 2, radius * 2),
        style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
    )
}
