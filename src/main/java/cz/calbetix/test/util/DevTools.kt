/*
 * Builds a developer dropdown menu of labelled actions that change the shared view model, the test
 * data and the stored scores for manual testing. Each entry pairs a label with a lambda. Clicking
 * an entry runs its lambda and then calls closeMenu, so the menu closes after every action.
 */
package cz.calbetix.test.util

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cz.calbetix.test.ui.viewmodel.appViewModel
import feature.CoinHelper
import feature.nowMillis
import app.test.score.MockHistory
import app.test.score.QuestionScores

@Composable
fun DevToolsMenu(expanded: Boolean, closeMenu: () -> Unit) {
    val activity = LocalActivity.current
    val testViewModel = appViewModel()
    // listOfNotNull drops null entries, so the item wrapped in takeIf { false } is always left
    // out. The timeout entry sets currentTimeMillis to now minus the time limit plus 5000. With a
    // 60000 ms limit it becomes now minus 55000, and with no test instance it becomes now plus
    // 5000.
    val items: List<Pair<String, () -> Unit>> = listOfNotNull(
        "Clear test type" to { testViewModel.testType = "" },
        "Clear disclaimer understood" to { testViewModel.disclaimerUnderstood = false },
        "Non-existing test type" to { testViewModel.testType = "BLAH" },
        "Fill test random" to { TestDataHelper.fillRandom(testViewModel.questionList) },
        "Fill test correct" to { TestDataHelper.fillCorrect(testViewModel.questionList) },
        "Fill test random (40%)" to {
            val list = testViewModel.questionList
            // Only the first 40 percent of questions are filled, rounded down by toInt: 25
            // questions gives 10, and 7 gives 2 (from 2.8).
            TestDataHelper.fillRandom(list.subList(0, (list.size * 0.4).toInt()))
        },
        "Zero coins" to { testViewModel.coinsRemaining = 0 },
        "Full coins" to { testViewModel.coinsRemaining = CoinHelper.MAX_COINS },
        "Coins refreshed in the past" to { testViewModel.coinsRefreshedDate = nowMillis() - 1 },
        "Example data" to {
            TestDataHelper.loadExample(testViewModel)
            // The data is reloaded after the example is written, so the view model shows the new
            // state.
            testViewModel.loadTestData()
        },
        "Clear data" to {
            MockHistory.clear(testViewModel.testType)
            QuestionScores.reset()
            testViewModel.loadTestData()
        },
        // Hidden from the menu
        ("Import from free version" to { TestDataHelper.importFromFree(activity!!) }).takeIf { false },
        "Create import json" to { TestDataHelper.createImportJson(testViewModel.testType) },
        "Timeout test" to { testViewModel.currentTimeMillis = System.currentTimeMillis() - (testViewModel.testInstance?.timeLimitMilliseconds ?: 0L) + 5000 }
    )

    DropdownMenu(expanded, onDismissRequest = closeMenu) {
        items.forEach { (label, action) ->
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    action()
                    closeMenu()
                }
            )
        }
    }
}
