/*
 * Draws a card that summarizes one question group as three equal cells (total, correct percent,
 * answered percent), with a practice button below. The group decides which cells show "-" and
 * whether the button appears, while summary only supplies the numbers. Tapping the button calls
 * onPracticeClick and does nothing else.
 */
package cz.calbetix.test.ui

import cz.calbetix.test.R
import app.test.score.Counts
import cz.calbetix.test.model.Group
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.LabeledValue
import cz.calbetix.test.ui.util.MyCard
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The modifier goes to the outer card, and the card's own top and side padding is added after it.
 */
@Composable
fun QuestionGroupDetailCard(
    group: Group,
    summary: Counts,
    onPracticeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    MyCard(
        modifier = modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A group with zero questions counts as empty, so both percentage cells show "-" and
            // the practice button is not drawn.
            val noData = (group.questionCount==0)
            // A group whose type has hasBoringChart still shows its total and button but hides
            // both percentages.
            val custom = group.type.hasBoringChart
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each cell takes weight(1F), so the row splits into equal thirds, and the total
                // is shown even for empty or custom groups.
                LabeledValue(
                    label = stringResource(R.string.totalLabel),
                    value = "${summary.total}",
                    modifier = Modifier.weight(1F)
                )
                // Percentages are meaningless for empty or custom groups
                LabeledValue(
                    label = stringResource(R.string.correctPercentLabel),
                    value = if (noData || custom) "-" else "${summary.correctPercent}%",
                    modifier = Modifier.weight(1F)
                )
                // For example, an answeredPercent of 40 shows "40%" in a normal group and "-"
                // otherwise.
                LabeledValue(
                    label = stringResource(R.string.answeredPercentLabel),
                    value = if (noData || custom) "-" else "${summary.answeredPercent}%",
                    modifier = Modifier.weight(1F)
                )
            }
            if (!noData) {
                // The button takes 90% of the column width and sits centred because of
                // CenterHorizontally.
                Button(
                    onClick = onPracticeClick,
                    modifier = Modifier.fillMaxWidth(0.9f)
                ) {
                    Text(stringResource(R.string.startPractice))
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun QuestionGroupDetailCardPreview() {
    AppThemePreview {
        Surface {
            Column(Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
            ) {
                // The preview shows only one LabeledValue with a fixed value, so it needs no Group
                // or Counts.
                LabeledValue(stringResource(R.string.correctPercentLabel),value = "75%")
            }
        }
    }
}
