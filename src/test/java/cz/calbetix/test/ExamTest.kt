/*
 * Exercises the type B mock exam: a scored run that fails, a run ended by the timer, and a passed
 * attempt followed by a failed one in the history and its share intent. Without any UI, it also
 * checks Evaluation's group-by-group rules. The UI tests share startExam, which opens the mock
 * test and returns the live view model. They also share answer, which marks a question right or
 * wrong in the model before the finish button is tapped.
 */
package cz.calbetix.test

import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.test.score.MockHistory
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.TestInstance
import cz.calbetix.test.model.extension.setCorrectOption
import cz.calbetix.test.model.json.OptionJson
import cz.calbetix.test.model.json.QuestionJson
import evaluation.Evaluation
import feature.nowMillis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExamTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Kept as a field so the share check can reach the activity after startExam returns.
     */
    private lateinit var scenario: androidx.test.core.app.ActivityScenario<cz.calbetix.test.activity.MainActivity>

    private fun startExam(): app.test.viewmodel.TestViewModel {
        scenario = Launch.main("B")
        Screen.settle(rule)
        Screen.tap(rule, "Exam")
        Screen.tap(rule, "Start mock test")
        return Launch.viewModel(scenario)
    }

    /**
     * Finds the index of the first option whose correctness equals right and hands it to
     * setCorrectOption. Example: options [no(false), yes(true)] with right=false give index 0, and
     * with right=true give index 1.
     */
    private fun answer(question: QuestionJson, right: Boolean) =
        question.setCorrectOption(question.options.indexOfFirst { (it.correct == true) == right })

    @Test
    fun aMockExamIsEvaluatedByTheTestTypesRulesAndStored() {
        val vm = startExam()
        val questions = vm.testInstance!!.questions
        // Seven questions, so the counter reads 1/7; the all-correct attempt below earns 14
        // points, the maximum used in the percentage.
        assertEquals(7, questions.size)
        assertTrue(Screen.shows(rule, "1/7"))
        val right = questions.take(2)
        // Runs on the main thread: the first two questions are answered right, the other five
        // wrong.
        rule.runOnIdle { questions.forEach { answer(it, it in right) } }
        Screen.tapTag(rule, "finishButton")
        Screen.tap(rule, "Finish")

        // Points of the two right answers; the percentage is integer-divided, e.g. 3 points gives
        // 300/14 = 21%.
        val points = right.sumOf { it.points }
        assertTrue(Screen.shows(rule, "Failed"))
        assertTrue(Screen.shows(rule, "${points * 100 / 14}%"))
        // One attempt is stored in the B history, its count being the points earned.
        assertEquals(listOf(points), MockHistory.getHistory("B", vm.jsonBasedTest).data.map { it.count })
        // Because the 42f default exceeds 0.2, a question with no stored score would be counted
        // too, so exactly two means the right answers scored above 0.2 and all five wrong ones
        // were stored at or below it.
        assertEquals(2, questions.count { Launch.prefs("question-score").getFloat(it.code, 42f) > 0.2f })

        // With wrong answers the list starts with them alone.
        right.forEach { assertEquals(null, Screen.reach(rule, it.text)) }
        // Show all adds the right answers back; Show wrong then returns to the filtered list
        // before a wrong question is opened.
        Screen.tap(rule, "Show all")
        assertTrue(Screen.reach(rule, right.first().text) != null)
        Screen.tap(rule, "Show wrong")
        Screen.tap(rule, questions.first { it !in right }.text)
        assertTrue(Screen.shows(rule, "Explanation"))
    }

    @Test
    fun whenTheTimeRunsOutTheTestIsEvaluated() {
        val vm = startExam()
        // Putting currentTimeMillis ten minutes (600,000 ms) before now takes the exam past its
        // time limit, and the two-second settle gives the timer a chance to fire.
        rule.runOnIdle { vm.currentTimeMillis = nowMillis() - 10 * 60_000L }
        Screen.settle(rule, 2000)
        assertTrue(Screen.shows(rule, "Time is up"))
        Screen.tap(rule, "OK")
        assertTrue(Screen.shows(rule, "Evaluation"))
        // The timed-out attempt is stored just like a finished one.
        assertEquals(1, MockHistory.getHistory("B", vm.jsonBasedTest).total)
    }

    @Test
    fun theHistoryShowsAPassedAndAFailedAttempt() {
        val vm = startExam()
        // Each option is selected exactly when it is correct, so the first attempt earns all 14
        // points; the second attempt is finished untouched and earns 0.
        rule.runOnIdle { vm.testInstance!!.questions.forEach { it.options.forEach { o -> o.selected = o.correct == true } } }
        Screen.tapTag(rule, "finishButton")
        Screen.tap(rule, "Finish")
        assertTrue(Screen.shows(rule, "Passed"))
        Screen.tapTag(rule, "navigationUp")
        Screen.tap(rule, "Start mock test")
        Screen.tapTag(rule, "finishButton")
        Screen.tap(rule, "Finish")
        assertTrue(Screen.shows(rule, "Failed"))
        Screen.tapTag(rule, "navigationUp")

        // The history loads asynchronously, so the test polls until both attempts are there,
        // ordered passed then failed.
        rule.waitUntil(5000) { vm.loadState.total == 2 }
        assertEquals(listOf(true, false), vm.loadState.data.map { it.isCorrect })
        assertEquals(listOf(14, 0), vm.loadState.data.map { it.count })
        assertTrue(Screen.shows(rule, "History"))
        assertTrue(Screen.shows(rule, "14"))
        // One of two attempts passed.
        assertTrue(Screen.shows(rule, "50%"))

        // The chart and summary are shared as a picture, with the numbers as text.
        rule.onNode(hasClickAction() and hasAnySibling(hasText("History"))).performClick()
        Screen.settle(rule)
        // The share goes through a chooser whose EXTRA_INTENT carries the real send intent, with a
        // PNG stream and the summary as text.
        @Suppress("DEPRECATION")
        val share = shadowOf(Launch.activity(scenario)).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertEquals("Total: 2, Passed: 1, Failed: 1", share.getStringExtra(Intent.EXTRA_TEXT))
        // A content scheme means the picture is handed over through a content URI rather than a
        // file path.
        @Suppress("DEPRECATION")
        assertEquals("content", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    @Test
    fun eachGroupIsEvaluatedByItsOwnMinimum() {
        // Builds a text question worth points with a correct "yes" and a wrong "no"; right decides
        // which option gets true as its third argument.
        fun q(code: String, points: Int, right: Boolean) =
            QuestionJson(code, QuestionJson.Type.TEXT, code, listOf(OptionJson("yes", true, right), OptionJson("no", false, !right)), false, points)
        val rules = Group("Rules", GroupType.THEME, 2, arrayOf("a", "b"), minimumForSuccess = 4)
        val signs = Group("Signs", GroupType.THEME, 1, arrayOf("c"))
        // Rules earns 2 of its 4 points (a right, b wrong) against a minimum of 4, so it fails;
        // Signs earns its 1 point and passes; the total of 3 meets the test minimum of 3.
        val instance = TestInstance(listOf(q("a", 2, true), q("b", 2, false), q("c", 1, true)), arrayOf(rules, signs), minimumForSuccess = 3)
        val evaluation = Evaluation.of(instance)
        assertEquals(3, evaluation.count)
        assertEquals(listOf(2, 1), evaluation.groupEvaluations.map { it.earnedPoints })
        assertEquals(listOf(false, true), evaluation.groupEvaluations.map { it.isPassed })
        // Enough points overall, but the rules group is under its minimum.
        assertFalse(evaluation.isPassed)
        // 60 is 3 of 5 points; the ad hoc 66 matches two right questions out of three (200/3,
        // truncated).
        assertEquals(60, evaluation.getPercent(isAdHoc = false))
        assertEquals(66, Evaluation.of(TestInstance(instance.questions, isAdHoc = true)).getPercent(isAdHoc = true))
        // Two points against the Rules minimum of 4 still fail that group, even though the test
        // minimum of 2 is met.
        assertTrue(Evaluation.of(TestInstance(listOf(q("a", 2, true)), arrayOf(rules), minimumForSuccess = 2)).groupEvaluations.single().isPassed.not())
    }
}
