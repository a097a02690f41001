/*
 * Follows one practice of the traffic signs group. An answer is scored, a coin is spent and the
 * explanation is shown without replacing the question set. Back on the menu, the group summary
 * counts the answer. A second practice then asks which questions to take and is limited to unknown
 * ones, and the All questions summary reflects the same answer.
 */
package cz.calbetix.test

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.test.score.QuestionScores
import cz.calbetix.test.model.ScoreType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PracticeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun practisingAGroupRecordsTheAnswersAndMovesTheCounts() {
        val scenario = Launch.main()
        Screen.settle(rule)
        Screen.tap(rule, "Traffic signs")
        Screen.tap(rule, "Practise")
        Screen.tap(rule, "Continue")
        val vm = Launch.viewModel(scenario)
        val instance = vm.testInstance!!
        val first = instance.questions[0]
        // Captured before answering, so the option order can be compared afterwards to show it was
        // not reshuffled.
        val before = Screen.texts(rule)
        Screen.tap(rule, first.options.first { it.correct == true }.text)
        assertEquals(before.filter { o -> first.options.any { it.text == o } }, Screen.texts(rule).filter { o -> first.options.any { it.text == o } })
        // The same instance shows that answering did not rebuild the test.
        assertTrue(vm.testInstance === instance)
        assertTrue(Screen.shows(rule, "Explanation"))
        assertEquals(ScoreType.CORRECT, QuestionScores.getScoreType(first.code))
        // Starting from 50, the one answer cost a coin.
        assertEquals(49, vm.coinsRemaining)
        Screen.back(rule, Launch.activity(scenario))
        // The summary is recomputed in the background, so it is polled.
        rule.waitUntil(5000) { vm.testData!!.groups.first { it.group.name == "Traffic signs" }.summary.correct == 1 }

        // With one answer given, the practice asks which questions to take: the unknown ones now.
        Screen.tap(rule, "Practise")
        Screen.tap(rule, "Continue")
        assertTrue(Screen.shows(rule, "Which questions do you want to practise?"))
        Screen.tap(rule, "Unknown")
        // Unknown leaves two questions, none of them the one already answered.
        assertEquals(2, vm.testInstance!!.questions.size)
        assertTrue(vm.testInstance!!.questions.none { it.code == first.code })
        Screen.back(rule, Launch.activity(scenario))
        // A second back leaves the group for the menu, where the All questions summary and the
        // Themes heading appear.
        Screen.back(rule, Launch.activity(scenario))
        rule.waitUntil(5000) { vm.testData!!.groups.first { it.group.name == "All questions" }.summary.correct == 1 }
        assertTrue(Screen.shows(rule, "Themes"))
    }
}
