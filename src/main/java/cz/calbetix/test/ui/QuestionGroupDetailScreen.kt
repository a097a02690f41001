/*
 * Shows one question group as a list: first a header with its summary, chart, coins and a practice
 * card, then one row per question. The group is looked up by qualified name in the view model's
 * test data. A question row opens the whole group at that index. The card starts an AdHocTest
 * practice, after the paid-feature and setup dialogs where needed.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager
import cz.calbetix.test.R
import cz.calbetix.test.model.AdHocTest
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.TestInstance
import cz.calbetix.test.model.toQuestions
import cz.calbetix.test.ui.util.LoadingScaffold
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.EntitlementChecker
import feature.CoinHelper

/**
 * A group of the Questions tab: its statistics, coins, the practice and the list of its questions.
 * A question opens in the View strategy, a practice in the Feedback strategy.
 */
@Composable
fun QuestionGroupDetailScreen(
    qualifiedName: String,
    goToQuestionById: (Int) -> Unit,
    goToMainMenu: () -> Unit,
    goToFeedback: () -> Unit,
) {
    val viewModel = appViewModel()
    val context = LocalContext.current
    // This is null while testData is absent or when no group has this name, and the early return
    // then skips all the state and effects below.
    val parcel = viewModel.testData?.findById(qualifiedName)
    if (parcel == null) {
        LoadingScaffold(title = "", onBackClick = goToMainMenu)
        return
    }
    val group = parcel.group
    val summary = parcel.summary
    // Keyed on group, so the list is rebuilt only when a different group arrives and not on each
    // recomposition.
    val questions = remember(group) { group.toQuestions() }
    var showPaidFeature by remember { mutableStateOf(false) }
    var showSetup by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { CoinHelper.refresh(viewModel) }

    fun startPractice(practiceGroup: Group) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The count is stored as a string, so a missing or non-numeric value falls back to the
        // first entry of questionCountValues.
        val size = prefs.getString(context.getString(R.string.questionCountKey), null)?.toIntOrNull()
            ?: context.resources.getStringArray(R.array.questionCountValues).first().toInt()
        // The size is capped at the group's question count: a stored 30 with a 12-question group
        // gives a practice of 12.
        viewModel.replaceTestInstance(AdHocTest(practiceGroup, size.coerceAtMost(practiceGroup.questionCount)).toTestInstance())
        // The instance is replaced first because the question page reads it from the view model
        // when it opens.
        goToFeedback()
    }

    fun setUpPractice() {
        // With a single practice option, the setup dialog is skipped and the whole group is
        // practised.
        if (hasMultiplePracticeOptions(summary)) showSetup = true else startPractice(group)
    }

    Scaffold(topBar = { MyTopAppBar(title = group.name, onNavigationClick = goToMainMenu) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.background)) {
            item {
                // Users without the entitlement see the paid-feature dialog first, and its
                // continue button goes through the same setup path.
                QuestionGroupDetailHeader(
                    group = group,
                    summary = summary,
                    onCardClick = { if (EntitlementChecker.isEntitled()) setUpPractice() else showPaidFeature = true },
                    coins = viewModel.coinsRemaining,
                    chartData = summary.toChart(),
                    minimumForSuccess = group.minimumForSuccess,
                )
            }
            itemsIndexed(questions) { index, question ->
                QuestionListItem(question, index) {
                    // Every question goes into the instance and the index picks the starting page,
                    // so the pager can reach the whole group.
                    viewModel.testInstance = TestInstance(questions)
                    goToQuestionById(index)
                }
            }
        }
    }

    if (showPaidFeature) {
        PaidFeatureRequestedDialog(
            coins = viewModel.coinsRemaining,
            onContinueClicked = { setUpPractice() },
            onDismiss = { showPaidFeature = false },
        )
    }
    if (showSetup) {
        // The practice uses whichever group the dialog hands back, which may differ from this one.
        PracticeSetupDialog(
            group = group,
            summary = summary,
            onDismiss = { showSetup = false },
            onGroupSelected = {
                showSetup = false
                startPractice(it)
            },
        )
    }
}
