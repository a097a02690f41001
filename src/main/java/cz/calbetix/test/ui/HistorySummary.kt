/*
 * Renders a one-row summary of a MockHistory.History as four equally weighted labeled columns:
 * total, correct, wrong and success rate. Every value becomes a display string before the Row is
 * composed. A zero total turns the counts into a dash and the rate into 0%.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.R
import app.test.score.MockHistory
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.LabeledValue

@Composable
fun HistorySummary(history: MockHistory.History, modifier: Modifier = Modifier) {
    val total = history.total
    val maxPoints = total.toString()
    // With no recorded answers, the correct and wrong columns show a dash instead of zeros.
    val correctPoints = if (total == 0) "-" else history.correctCount.toString()
    val wrongPoints = if (total == 0) "-" else history.wrongCount.toString()
    // Integer percentage, truncated: 2 correct of 3 gives 200 / 3 = 66. The zero check keeps the
    // division from failing when total is 0.
    val percentage = if (total == 0) 0 else history.correctCount * 100 / total
    Row(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.Top) {
        LabeledValue(stringResource(R.string.history_total), maxPoints, Modifier.weight(1f))
        LabeledValue(stringResource(R.string.history_correct), correctPoints, Modifier.weight(1f))
        LabeledValue(stringResource(R.string.history_wrong), wrongPoints, Modifier.weight(1f))
        LabeledValue(stringResource(R.string.history_success_rate), "$percentage%", Modifier.weight(1f))
    }
}

@Preview(showBackground = true)
@Composable
fun HistorySummaryPreview() {
    AppThemePreview {
        HistorySummary(MockHistory.History.EMPTY, Modifier)
    }
}
