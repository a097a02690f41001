/*
 * Shows a Test as three equally weighted labeled columns: question count, time limit and points
 * needed to pass. Each value is turned into a string first and then laid out in a padded,
 * full-width Row.
 */
package cz.calbetix.test.ui

import preview.PreviewData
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
import cz.calbetix.test.model.Test
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.LabeledValue

@Composable
fun MockTestCardSummary(test: Test, modifier: Modifier = Modifier) {
    // Counts the questions of the instance built by toTestInstance(), so the figure comes from
    // that instance and not from a count stored on the Test.
    val questionsCount = test.toTestInstance().questions.size.toString()
    // A null limit shows "-"; otherwise the value goes through toInt() before it is displayed.
    val timeLimit = test.timeLimitMinutes?.toInt()?.toString() ?: "-"
    // Shown as minimum over maximum, so 43 and 50 render as "43/50".
    val points = "${test.minimumForSuccess}/${test.maximumPoints}"
    Row(modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.Top) {
        LabeledValue(stringResource(R.string.questions_count), questionsCount, Modifier.weight(1f))
        LabeledValue(stringResource(R.string.time_limit), timeLimit, Modifier.weight(1f))
        LabeledValue(stringResource(R.string.points_to_pass), points, Modifier.weight(1f))
    }
}

@Preview(showBackground = true)
@Composable
fun MockTestCardSummaryPreview() {
    AppThemePreview {
        MockTestCardSummary(
            PreviewData.mockTest(),
            Modifier
        )
    }
}
