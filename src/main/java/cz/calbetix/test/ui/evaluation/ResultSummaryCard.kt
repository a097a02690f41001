/*
 * Shows an evaluation result as a summary card with a title, three stat columns and an overall
 * bar, followed by a card of per-group bars when the evaluation has groups. The shared app view
 * model supplies the test instance, whose ad hoc flag changes the output. It switches the headline
 * figure from count to points, picks the title from percentage thresholds instead of the pass
 * flag, and colours the result with the primary colour. The functions read the view model, theme
 * and resources, so they must run inside composition.
 */
package cz.calbetix.test.ui.evaluation

import cz.calbetix.test.R
import evaluation.Evaluation
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.chart.BarChart
import cz.calbetix.test.ui.chart.BarChartData
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getOnSurfaceSecondary
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.util.LabeledValue
import cz.calbetix.test.ui.util.MyCard
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.DurationFormatter

@Composable
@Suppress("LongMethod")
fun ResultSummaryCard(
    evaluation: Evaluation,
    modifier: Modifier = Modifier,
) {
    val viewModel = appViewModel()
    val testInstance = viewModel.testInstance
    // A null test instance counts as not ad hoc, so the count figure, pass/fail title and
    // success/danger colours are used.
    val isAdHoc = testInstance?.isAdHoc ?: false
    // Percent is derived once here for the stat column; selectResultTitleResId computes it again
    // from the same inputs.
    val percent = evaluation.getPercent(isAdHoc)
    val resultColor = getResultColor(evaluation.isPassed, isAdHoc)

    @Suppress("MagicNumber")
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Main result card with overall score
        MyCard {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Result title
                Text(
                    text = stringResource(selectResultTitleResId(evaluation, isAdHoc)),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 24.dp),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        textAlign = TextAlign.Center
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )

                // Three-column stats: Points/Count, Percent, Duration
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The figure shown here is the same value the bar below uses as actual, so
                    // label, number and bar stay in step.
                    LabeledValue(
                        label = getPointsOrCountLabel(isAdHoc, evaluation),
                        value = (if (isAdHoc) evaluation.points else evaluation.count).toString(),
                        style = MaterialTheme.typography.displaySmall
                    )
                    LabeledValue(
                        label = stringResource(R.string.percentLabel),
                        value = "$percent%",
                        color = resultColor,
                        style = MaterialTheme.typography.displaySmall
                    )
                    // This requires timeUntilRefresh to be set when the card composes, since the
                    // !! throws if it is null.
                    LabeledValue(
                        label = stringResource(R.string.durationLabel),
                        value = DurationFormatter.format(viewModel.timeUntilRefresh!!),
                        color = MaterialTheme.colorScheme.getOnSurfaceSecondary(),
                        style = MaterialTheme.typography.displaySmall
                    )
                }

                // Points/Count bar
                BarChart(
                    data = BarChartData(
                        actual = if (isAdHoc) evaluation.points else evaluation.count,
                        required = evaluation.requiredPoints,
                        max = evaluation.getMaxPoints(isAdHoc),
                        color = resultColor
                    ),
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
        }

        // Group results card
        if (evaluation.groupEvaluations.isNotEmpty()) {
            // The non-empty guard is required because GroupEvaluationsCard takes maxOf over the
            // groups, and that throws on an empty list.
            GroupEvaluationsCard(evaluation = evaluation)
        }
    }
}

/**
 * Draws one row per group with an earned/max label and a bar. Every bar gets totalMax set to the
 * largest group maxPoints so bar lengths can be compared across groups; for groups with max 10 and
 * 20, both bars scale to 20. Colours always come from each group's pass flag, because false is
 * passed for ad hoc.
 */
@Composable
@Suppress("LongMethod")
private fun GroupEvaluationsCard(evaluation: Evaluation) {
    MyCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.groupResultsTitle),
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            // The evaluation screen's list scrolls; a scrolling column inside it has no height bound.
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // Find max points for scaling
                val maxPoints = evaluation.groupEvaluations.maxOf { it.maxPoints }

                // Group rows
                evaluation.groupEvaluations.forEach { groupEval ->
                    GroupResult(
                        title = groupEval.group.name,
                        value = "${groupEval.earnedPoints}/${groupEval.maxPoints}",
                        barChartData = BarChartData(
                            actual = groupEval.earnedPoints,
                            required = groupEval.requiredPoints,
                            max = groupEval.maxPoints,
                            totalMax = maxPoints,
                            color = getResultColor(groupEval.isPassed, false)
                        )
                    )
                }
            }
        }
    }
}

/**
 * The thresholds are strict. In ad hoc mode, 96 gives passed, 95 and 70 give average, and 69 gives
 * failed. Outside ad hoc mode, only isPassed decides.
 */
private fun selectResultTitleResId(evaluation: Evaluation, isAdHoc: Boolean): Int {
    val percent = evaluation.getPercent(isAdHoc)
    return when {
        !isAdHoc -> if (evaluation.isPassed) R.string.resultPassed else R.string.resultFailed
        percent > 95 -> R.string.resultPassed
        percent < 70 -> R.string.resultFailed
        else -> R.string.resultAverage
    }
}

@Composable
@Suppress("WRONG_PLURALS")
private fun getPointsOrCountLabel(isAdHoc: Boolean, evaluation: Evaluation) =
    when {
        // Outside ad hoc mode the label is the question-count plural, chosen by count with no
        // format arguments.
        !isAdHoc -> pluralStringResource(
            R.plurals.questionCount,
            evaluation.count
        )

        // A second line is added only for a positive extraCount. With points 12 and extraCount 2,
        // the label is the points plural for 12, a newline, then the extra plural formatted with
        // 2.
        evaluation.extraCount > 0 -> {
            val extraText = pluralStringResource(
                R.plurals.extraCount,
                evaluation.extraCount,
                evaluation.extraCount
            )
            pluralStringResource(
                R.plurals.pointsCount,
                evaluation.points
            ) + "\n" + extraText
        }

        else -> pluralStringResource(
            R.plurals.pointsCount,
            evaluation.points
        )
    }

/**
 * Ad hoc is checked first, so it overrides the pass state. The group card passes false so its bars
 * keep success or danger colours.
 */
@Composable
fun getResultColor(isPassed: Boolean, isAdHoc: Boolean) = when {
    isAdHoc -> MaterialTheme.colorScheme.primary
    isPassed -> MaterialTheme.colorScheme.getSuccess()
    else -> MaterialTheme.colorScheme.getDanger()
}
