/*
 * Builds the header shown above a question group's list: an upgrade banner, a summary card, an
 * optional donut chart with legend, a coins card and a caption row. The chart and the caption row
 * depend on the group's question count, and the chart also on its type's hasBoringChart flag.
 * Callers pass click handlers and ready-made chart data. The preview wires the header to sample
 * data.
 */
package cz.calbetix.test.ui

import preview.PreviewData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.Group
import cz.calbetix.test.ui.banner.UseFullVersionBanner
import cz.calbetix.test.ui.chart.DonutChart
import cz.calbetix.test.ui.chart.DonutChartData
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.ListCaption
import app.test.score.Counts
import cz.calbetix.test.R

@Composable
fun QuestionGroupDetailHeader(
    modifier: Modifier = Modifier,
    group: Group,
    summary: Counts,
    onCardClick: () -> Unit = { },
    coins: Int = 0,
    chartData: DonutChartData = DonutChartData(),
    minimumForSuccess: Int,
    onTextButtonClick: () -> Unit = { },
) = Column(
    modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
    horizontalAlignment = Alignment.Start,
) {
    UseFullVersionBanner()
    QuestionGroupDetailCard(group, summary, onCardClick)
    // A group with questionCount 0 never shows the chart, whatever its type; a non-empty group
    // shows it unless its type sets hasBoringChart.
    if (group.questionCount != 0 && !group.type.hasBoringChart)
        ChartWithLegend(Modifier.align(Alignment.CenterHorizontally), chartData)
    CoinsCard(coins)
    // The caption row is left out for empty groups, so no list caption sits above a list with no
    // questions.
    if (group.questionCount != 0)
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically,
        ) {
            ListCaption(R.string.questionListCaption, modifier = Modifier.padding(start = 8.dp))
            // With minimumForSuccess 2 the button shows the count label filled with 2; at 1 or
            // below only the caption appears, at the row's start.
            if (minimumForSuccess > 1)
                TextButton(onTextButtonClick) {
                    Text(stringResource(R.string.countButtonLabel, minimumForSuccess))
                }
        }
}

/**
 * The row aligns children to Top, but both children override this with CenterVertically, so the
 * donut and legend line up on their centres.
 */
@Composable
private fun ChartWithLegend(
    modifier: Modifier = Modifier,
    data: DonutChartData,
) = Row(
    modifier.wrapContentWidth().padding(bottom = 8.dp),
    verticalAlignment = Alignment.Top,
) {
    DonutChart(
        data, Modifier.size(96.dp).padding(8.dp)
            .align(Alignment.CenterVertically)
    )
    Box(
        modifier = Modifier.wrapContentWidth().align(Alignment.CenterVertically).padding(start = 32.dp),
        contentAlignment = Alignment.TopStart
    ) { ChartLegend() }
}

@Suppress("unused")
@Preview(showBackground = true)
@Composable
fun QuestionGroupDetailHeaderPreview() = AppThemePreview {
    // Summary and chart use the same Counts values so the card and chart agree, and
    // minimumForSuccess 2 makes the count button visible.
    QuestionGroupDetailHeader(
        group = PreviewData.sampleTest().groups.first(),
        summary = Counts(2, 1, 0, 1),
        chartData = Counts(2, 1, 0, 1).toChart(),
        minimumForSuccess = 2,
    )
}
