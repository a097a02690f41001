/*
 * Renders one two-option question under each QuestionPageStrategy and checks what the page accepts
 * and reveals. Exam takes answers that can be changed and hides the explanation. View shows the
 * explanation and ignores taps. Feedback takes one answer, spends a coin and then shows the
 * explanation. Answers are read back from the options of the shared question object, which the
 * page marks as selected.
 */
package cz.calbetix.test

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import cz.calbetix.test.app.App
import cz.calbetix.test.model.json.OptionJson
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.QuestionPage
import cz.calbetix.test.ui.question.QuestionPageStrategy
import cz.calbetix.test.ui.theme.AppTheme
import cz.calbetix.test.ui.viewmodel.appViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StrategyTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Left is the correct option, and Keep left. is the explanation text that each strategy shows
     * or hides.
     */
    private val question = QuestionJson(
        "Q", QuestionJson.Type.TEXT, "Which way?",
        listOf(OptionJson("Left", true, null), OptionJson("Right", false, null)), false, 1, explanation = "Keep left."
    )

    /** Shows the question under [strategy]; returns the coins left after [taps]. */
    private fun show(strategy: QuestionPageStrategy, vararg taps: String): Int {
        var coins = 0
        rule.setContent {
            val vm = appViewModel()
            coins = vm.coinsRemaining
            AppTheme(darkTheme = false) { QuestionPage(strategy, question) {} }
        }
        taps.forEach { Screen.tap(rule, it) }
        return coins
    }

    private fun selected() = question.options.filter { it.selected == true }.map { it.text }

    @Test
    fun examTakesAndChangesAnswersAndRevealsNothing() {
        // The later tap replaces the earlier one and no coin is spent, so 50 remain.
        assertEquals(50, show(QuestionPageStrategy.Exam, "Right", "Left"))
        assertEquals(listOf("Left"), selected())
        assertFalse(Screen.shows(rule, "Keep left."))
    }

    @Test
    fun viewRevealsTheSolutionAndTakesNoAnswer() {
        show(QuestionPageStrategy.View, "Right")
        assertEquals(emptyList<String>(), selected())
        assertTrue(Screen.shows(rule, "Keep left."))
    }

    @Test
    fun feedbackTakesOneAnswerForACoinThenRevealsTheSolution() {
        show(QuestionPageStrategy.Feedback)
        assertFalse(Screen.shows(rule, "Keep left."))
        Screen.tap(rule, "Right")
        Screen.tap(rule, "Left")
        // The second tap is ignored once an answer has been taken.
        assertEquals(listOf("Right"), selected())
        assertTrue(Screen.shows(rule, "Keep left."))
        // The coin count is stored under coinsRemaining in the default preferences file, and one
        // Feedback answer takes it from 50 to 49.
        rule.runOnIdle { assertEquals(49, App.instance.getSharedPreferences("${App.instance.packageName}_preferences", 0).getInt("coinsRemaining", 0)) }
    }
}
