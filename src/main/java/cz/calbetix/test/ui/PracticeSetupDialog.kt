/*
 * Shows a dialog offering practice subsets of one question group, and derives category checks from
 * a score summary. The dialog builds each subset with buildFilteredGroup, which reads each
 * question's score type from QuestionScores and its flag from QuestionFlags. Each subset is
 * wrapped in a GroupSummaryParcel. Omitted or empty subsets are hidden, and tapping a row reports
 * the choice to the caller. The Counts helpers below classify answered, unanswered and
 * trouble-maker questions from the same kind of summary the dialog receives.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import cz.calbetix.test.R

import app.test.score.Counts
import app.test.score.GroupSummaryParcel
import app.test.score.QuestionScores

import flags.QuestionFlags

import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.GrowingGroupFactory
import cz.calbetix.test.model.ScoreType
import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
fun PracticeSetupDialog(
    group: Group,
    summary: Counts,
    onDismiss: () -> Unit,
    onGroupSelected: (Group) -> Unit
) {
    // Back presses and taps outside the card go to onDismiss through the Dialog's default
    // properties.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.width(320.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.practiceSetupTitle),
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.practiceSetupMessage),
                    modifier = Modifier.padding(bottom = 24.dp),
                    style = MaterialTheme.typography.bodyMedium
                )

                // Only the ALL entry reuses the caller's summary. The others get a Counts whose
                // total is just their own question count. The starred entry becomes null when the
                // source group is already of type STARRED, which leaves it out of the rows below.
                val groups = listOf(
                    GroupSummaryParcel(group = buildFilteredGroup(group, GroupType.ALL, setOf(ScoreType.UNKNOWN, ScoreType.NOT_SURE, ScoreType.INCORRECT, ScoreType.CORRECT)), summary = summary),
                    buildFilteredGroup(group, GroupType.UNKNOWN, setOf(ScoreType.UNKNOWN)).let { GroupSummaryParcel(group = it, summary = Counts(total = it.questionCount)) },
                    buildFilteredGroup(group, GroupType.TROUBLE_MAKERS, setOf(ScoreType.INCORRECT, ScoreType.NOT_SURE)).let { GroupSummaryParcel(group = it, summary = Counts(total = it.questionCount)) },
                    buildFilteredGroup(group, GroupType.STARRED, me = true).let { GroupSummaryParcel(group = it, summary = Counts(total = it.questionCount)) }.takeIf { group.type != GroupType.STARRED }
                )
                // Nulls and subsets that no question matched are dropped, so every row shown has
                // at least one question.
                groups.filterNotNull().filter { !it.group.questionNumbers.isEmpty() }.forEach {
                    GroupRow(data = it, onClick = { onGroupSelected(it) })
                }
            }
        }
    }
}

/**
 * A null set or me turns that criterion off. Otherwise a question is kept only when its score type
 * is in set and its flag equals me. Passing neither copies every question into a group of the
 * given type.
 */
private fun buildFilteredGroup(group: Group, type: GroupType, set: Set<ScoreType>? = null, me: Boolean? = null): Group {
    val builder = GrowingGroupFactory(type = type)
    group.questionNumbers
        .filter { set == null || set.contains(QuestionScores.getScoreType(it)) }
        .filter { me == null || QuestionFlags.getFlag(it) == me }
        .forEach {
            builder.addQuestionNumber(it)
        }
    return builder.create()
}

private fun hasUnanswered(summary: Counts): Boolean = unansweredCount(summary) > 0

/**
 * Any correct, incorrect or unsure answer counts as answered.
 */
private fun hasAnswered(summary: Counts): Boolean = summary.correct + summary.incorrect + summary.unsure > 0

/**
 * Incorrect and unsure answers both make a trouble maker, matching the TROUBLE_MAKERS filter in
 * the dialog.
 */
private fun hasTroubleMakers(summary: Counts): Boolean = summary.unsure > 0 || summary.incorrect > 0

/**
 * Turns each category test into 0 or 1 so they can be summed. With the preview counts all three
 * tests hold, so the sum is 3, which is greater than 1.
 */
private fun asCount(value: Boolean): Int = if (value) 1 else 0

// True when more than one of the practice categories (trouble makers, unanswered, answered) is non-empty.
fun hasMultiplePracticeOptions(summary: Counts): Boolean =
    asCount(hasTroubleMakers(summary)) + asCount(hasUnanswered(summary)) + asCount(hasAnswered(summary)) > 1

/**
 * Questions not counted as correct, incorrect or unsure are unanswered. For total 12, correct 5,
 * incorrect 3 and unsure 1, this gives 12 - 9 = 3.
 */
private fun unansweredCount(summary: Counts): Int = summary.total - (summary.correct + summary.incorrect + summary.unsure)

/**
 * Previews a twelve-question group numbered "0" to "11". The subsets shown still depend on the
 * stored scores and flags for those numbers.
 */
@Preview(showBackground = true)
@Composable
fun PracticeSetupDialogPreview() {
    AppThemePreview {
        PracticeSetupDialog(
            group = Group("Final Exam", GroupType.THEME, 12, Array(12) { it.toString() }),
            summary = Counts(total = 12, correct = 5, incorrect = 3, unsure = 1),
            onDismiss = {},
            onGroupSelected = {}
        )
    }
}
