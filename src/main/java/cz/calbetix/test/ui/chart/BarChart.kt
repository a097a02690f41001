/*
 * Draws a horizontal bar as stacked rounded rectangles, each starting at the left edge with a
 * width scaled against one shared maximum. Layers are painted in order: the full-width track, the
 * region up to max, the region still required, and finally the filled part, so each later layer
 * covers the start of the earlier ones. Only the filled part animates, toward data.actual. The
 * preview shows an animated bar and an instant bar side by side, driven by a button that picks a
 * new actual value.
 */
package cz.calbetix.test.ui.chart

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.R
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getChartEmpty
import cz.calbetix.test.ui.theme.getChartEmptyNotNeeded
import kotlin.random.Random

@Composable
fun BarChart(
    data: BarChartData,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
) {
    // The animation runs from the current value to the new actual value each time actual changes;
    // with animate false, a zero-length tween jumps straight to the target.
    val animatedProgress = animateFloatAsState(
        targetValue = data.actual.toFloat(),
        animationSpec = if (animate) tween(durationMillis = 1000, delayMillis = 300) else tween(durationMillis = 0, delayMillis = 0),
        label = "actual"
    )
    val chartEmptyNotNeeded = MaterialTheme.colorScheme.getChartEmptyNotNeeded()
    val chartEmpty = MaterialTheme.colorScheme.getChartEmpty()
    Canvas(modifier = modifier.fillMaxWidth().height(16.dp)) {
        // Every width is a fraction of this value. For example, with actual 5, required 7, max 8
        // and totalMax 10, the max layer is 0.8 of the width, the required layer 0.7 and the fill
        // 0.5.
        val totalMax = data.totalMax ?: data.max
        if (data.max < totalMax) drawRoundedBar(Color.Transparent, 1f)
        if (data.actual < data.max) drawRoundedBar(chartEmptyNotNeeded, data.max.toFloat() / totalMax)
        // Each background layer is drawn only while actual is below its bound, so a bar with
        // actual equal to max shows just the fill over the track.
        if (data.actual < data.required) drawRoundedBar(chartEmpty, data.required.toFloat() / totalMax)
        // The fill uses the animated value, not data.actual, so its width grows over the animation
        // and is skipped entirely at zero.
        if (animatedProgress.value > 0) drawRoundedBar(data.color, animatedProgress.value / totalMax)
    }
}

@Preview(showBackground = true)
@Composable
fun BarChartPreview() {
    // Starting at zero means the first click animates the bar from empty.
    var data by remember { mutableStateOf(BarChartData(actual = 0, required = 7, max = 8, totalMax = 10)) }
    val dataColor = colorResource(R.color.chart_filled)
    AppThemePreview {
        Column(modifier = Modifier.padding(16.dp)) {
            // nextInt(8) + 1 yields values from 1 to 8, so actual never goes above max.
            Button(onClick = { data = BarChartData(actual = Random.nextInt(8) + 1, required = 7, max = 8, totalMax = 10, color = dataColor) }) {
                Text("Change Actual")
            }
            BarChart(data, Modifier.padding(bottom = 8.dp), animate = true)
            BarChart(data, animate = false)
        }
    }
}

// Draws a bar from the left edge with the given fraction of the full width and fully rounded ends
private fun DrawScope.drawRoundedBar(color: Color, fraction: Float) {
    // A corner radius of half the height makes both ends semicircular.
    drawRoundRect(
        color = color,
        topLeft = Offset(0f, 0f),
        size = Size(size.width * fraction, size.height),
        cornerRadius = CornerRadius(size.height / 2, size.height / 2)
    )
}
