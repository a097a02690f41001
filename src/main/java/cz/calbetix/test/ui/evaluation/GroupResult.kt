/*
 * Draws one evaluation row: a fixed-size bar chart, a value label in the chart's color, and a
 * one-line title in whatever width is left, plus a themed preview of that row.
 */
package cz.calbetix.test.ui.evaluation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.calbetix.test.R
import cz.calbetix.test.ui.chart.BarChart
import cz.calbetix.test.ui.chart.BarChartData
import cz.calbetix.test.ui.theme.AppThemePreview

/**
 * The caller's modifier is applied first, so fillMaxWidth and the 2 dp vertical padding are always
 * added on top of it.
 */
@Composable
fun GroupResult(
	title: String,
	value: String,
	barChartData: BarChartData,
	modifier: Modifier = Modifier,
) {
	Row(
		modifier = modifier
			.fillMaxWidth()
			.padding(vertical = 2.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The fixed 120 by 16 dp size keeps bars the same length in every row, whatever the label
		// and title lengths.
		BarChart(
			data = barChartData,
			modifier = Modifier
				.width(120.dp)
				.height(16.dp),
		)
		// The 40 dp width includes the 8 dp start padding, leaving 32 dp for the value; its color
		// matches the bar it describes.
		Text(
			modifier = Modifier
				.width(40.dp)
				.padding(start = 8.dp),
			text = value,
			color = barChartData.color,
			fontSize = 10.sp,
			textAlign = TextAlign.Start,
		)
		// Fills the width left after the chart and label (160 dp), cut to one line with an
		// ellipsis.
		Text(
			modifier = Modifier.fillMaxWidth(),
			text = title,
			color = MaterialTheme.colorScheme.onSurfaceVariant,
			fontSize = 12.sp,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
		)
	}
}

@Preview(showBackground = true)
@Composable
fun GroupResultPreview() {
	AppThemePreview {
		// The preview's chart numbers (24 actual, 35 required and max) match its "24/35" label.
		GroupResult(
			title = stringResource(R.string.test),
			value = "24/35",
			barChartData = BarChartData(actual = 24, required = 35, max = 35, color = MaterialTheme.colorScheme.primary),
		)
	}
}
