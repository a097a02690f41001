/*
 * Shows the results of a finished test: a summary card, a header that can switch between all
 * questions and only the wrong ones, and a list of questions whose clicks report each question's
 * index in the full test. The test instance comes from the shared app view model, and the screen
 * leaves through onBackClick when there is none. The evaluation is computed once in a launched
 * effect, which also picks the starting filter. From then on the filter drives both the derived
 * question list and the header's caption and toggle, while the test's isAdHoc flag, passed on as
 * allOk, changes which questions count as wrong.
 */
package cz.calbetix.test.ui.evaluation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.extension.allOptionsValid
import cz.calbetix.test.model.extension.hasNoCorrectOption
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.QuestionListItem
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.ListCaption
import cz.calbetix.test.ui.viewmodel.appViewModel
import evaluation.Evaluation
import preview.PreviewData
import cz.calbetix.test.R

/**
 * With allOk true, a question matches only when hasNoCorrectOption and allOptionsValid are both
 * false, so a question with no correct option never matches; with allOk false, only
 * allOptionsValid decides.
 */
private fun QuestionJson.isWrongFilterMatch(allOk: Boolean): Boolean =
    if (allOk) !hasNoCorrectOption && !allOptionsValid else !allOptionsValid

/**
 * Picks the filter the screen opens on: ALL for an evaluation that isFullyCorrect under allOk,
 * otherwise WRONG.
 */
fun availableFilter(evaluation: Evaluation, allOk: Boolean): EvaluationFilter =
    if (evaluation.isFullyCorrect(allOk)) EvaluationFilter.ALL else EvaluationFilter.WRONG

@Composable
fun EvaluationScreen(
    onQuestionClick: (questionListIndex: Int) -> Unit,
    onBackClick: () -> Unit = {},
) {
    val vm = appViewModel()
    // The run block calls onBackClick and then returns from the composable, so nothing below is
    // composed without a test instance.
    val testInstance = vm.testInstance ?: run { onBackClick(); return }
    val allOk = testInstance.isAdHoc

    // Evaluation.initial lets the first frame draw before the effect below replaces it with the
    // computed result.
    var evaluation by remember { mutableStateOf(Evaluation.initial) }
    var filter by remember { mutableStateOf(EvaluationFilter.ALL) }

    // Keyed on Unit, so the effect runs once while the screen stays in composition. The filter is
    // set after the evaluation because availableFilter reads the new value.
    LaunchedEffect(Unit) {
        evaluation = Evaluation.of(testInstance)
        filter = availableFilter(evaluation, allOk)
    }

    // Pairs of the original question index and the question, narrowed by the current filter
    val filteredQuestions by remember(filter) {
        // The indices are paired before filtering, so each row keeps its place in the full test.
        // For example, if only questions 1 and 4 match WRONG, the list holds (1, q1) and (4, q4).
        derivedStateOf {
            val indexed = testInstance.questions.mapIndexed { i, q -> i to q }
            when (filter) {
                EvaluationFilter.ALL -> indexed
                EvaluationFilter.WRONG -> indexed.filter { it.second.isWrongFilterMatch(allOk) }
            }
        }
    }

    Scaffold(
        topBar = {
            MyTopAppBar(title = stringResource(R.string.evaluationTitle), onNavigationClick = onBackClick)
        },
        bottomBar = { },
    ) { innerPadding ->
        Surface(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            color = MaterialTheme.colorScheme.background,
        ) {
            LazyColumn {
                item {
                    ResultSummaryCard(evaluation = evaluation)
                }

                item {
                    QuestionListHeader(
                        filter = filter,
                        evaluation = evaluation,
                        allOk = allOk,
                        onFilterToggled = { filter = it },
                    )
                }

                // In the example above, row 0 shows and opens question 1.
                items(filteredQuestions.size) { i ->
                    val (originalIndex, question) = filteredQuestions[i]
                    QuestionListItem(question = question, index = originalIndex) {
                        onQuestionClick(originalIndex)
                    }
                }
            }
        }
    }
}

// region — subkomposable

@Composable
private fun QuestionListHeader(
    filter: EvaluationFilter,
    evaluation: Evaluation,
    allOk: Boolean,
    onFilterToggled: (EvaluationFilter) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ListCaption(
            if (filter == EvaluationFilter.WRONG) R.string.wrongQuestionsCaption else R.string.allQuestionsCaption,
            modifier = Modifier.padding(start = 16.dp),
        )
        // The toggle is shown under the same condition that makes availableFilter start on WRONG,
        // so a fully correct result offers no switch.
        if (!evaluation.isFullyCorrect(allOk)) {
            TextButton(
                onClick = {
                    onFilterToggled(
                        if (filter == EvaluationFilter.WRONG) EvaluationFilter.ALL
                        else EvaluationFilter.WRONG
                    )
                }
            ) {
                Text(
                    stringResource(
                        if (filter == EvaluationFilter.WRONG) R.string.showAllQuestions else R.string.showWrongQuestions
                    )
                ) }
        }
    }
}

// endregion

@Preview(showBackground = true)
@Composable
fun EvaluationScreenPreview() {
    val vm = appViewModel()
    // The sample test is written into the view model before composing, so EvaluationScreen finds a
    // test instance instead of calling its empty default onBackClick.
    vm.testInstance = PreviewData.sampleTest().toTestInstance()
    AppThemePreview {
        EvaluationScreen(onQuestionClick = { })
    }
}
