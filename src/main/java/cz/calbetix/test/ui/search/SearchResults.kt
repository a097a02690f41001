package cz.calbetix.test.ui.search

import androidx.activity.compose.LocalActivity

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.test.viewmodel.TestViewModel
import cz.calbetix.test.model.TestInstance
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.QuestionListItem
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.ui.util.ListCaption
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.SearchHighlighter
import feature.QuestionSearch

/**
 * Composable function that displays the search results.
 *
 * @param query The search query string.
 * @param onQuestionClick Callback function triggered when a question is clicked, passing the index of the selected question.
 */
@Composable
fun SearchResults(
    query: String,
    onQuestionClick: (Int) -> Unit
) {
    val viewModel: TestViewModel = appViewModel()
    // Not keyed on query: the list keeps its last value across query changes until the effect
    // below overwrites it. On first composition it is empty, so the caption reads "Nalezeno 0
    // otázek".
    val results = remember {
        mutableStateOf<List<QuestionJson>>(emptyList())
    }
    // A null value makes every click a no-op in handleQuestionClick.
    val activity = LocalActivity.current

    LaunchedEffect(query) {
        // Re-runs, cancelling the previous run, each time query changes.
        writeResults(
            results,
            QuestionSearch.searchQuestions(query, viewModel.jsonBasedTest)
        )
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        buildResultsList(results, query, activity, viewModel, onQuestionClick, this)
    }
}

/**
 * Reads the search results from the provided mutable state.
 *
 * @param results The mutable state containing the search results.
 * @return The list of search results.
 */
private fun readResults(
    results: MutableState<List<QuestionJson>>
): List<QuestionJson> {
    return results.value
}

/**
 * Writes the search results to the provided mutable state.
 *
 * @param results The mutable state to update with search results.
 * @param list The list of search results to set.
 */
private fun writeResults(
    results: MutableState<List<QuestionJson>>,
    list: List<QuestionJson>
) {
    results.value = list
}

/**
 * Builds the lazy list inside SearchResults Composable
 */
private fun buildResultsList(
    results: MutableState<List<QuestionJson>>,
    query: String,
    activity: Activity?,
    viewModel: TestViewModel,
    onQuestionClick: (Int) -> Unit,
    scope: LazyListScope
) {
    scope.item {
        HorizontalDivider(color = MaterialTheme.colorScheme.getDivider())
        ListCaption(
            text = "Nalezeno ${readResults(results).size} otázek",
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
        )
    }

    // The caption item sits before these, so index counts only results and is the position within
    // the list given to TestInstance.
    scope.items(readResults(results).size) { index ->
        val json = readResults(results)[index]
        val highlighter = SearchHighlighter(query)
        QuestionListItem(json, index, highlighter) { question ->
            handleQuestionClick(activity, viewModel, onQuestionClick, index, results, question)
        }
    }
}

/**
 * Handles the click on a list item (question result).
 */
private fun handleQuestionClick(
    activity: Activity?,
    viewModel: TestViewModel,
    onQuestionClick: (Int) -> Unit,
    index: Int,
    results: MutableState<List<QuestionJson>>,
    @Suppress("UNUSED_PARAMETER") question: QuestionJson
) {
    activity?.let {
        // The test instance holds the whole current result list, and the index passed on is the
        // clicked question's position in it.
        val testInstance = TestInstance(readResults(results))
        viewModel.testInstance = testInstance
        onQuestionClick(index)
    }
}
