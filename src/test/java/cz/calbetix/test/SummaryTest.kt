/*
 * Checks QuestionScores against stored preferences on the type B set. summarize turns per-question
 * scores and stars into group counts, and record moves one question's score with each answer.
 * Scores live in the question-score preferences and stars in STAR_PREFERENCES, which the first
 * test seeds before summarizing.
 */
package cz.calbetix.test

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.test.score.Counts
import app.test.score.QuestionScores
import app.test.viewmodel.findTestTypeJson
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.extension.resetOptions
import cz.calbetix.test.model.extension.setCorrectOption
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.JsonBasedTest
import cz.calbetix.test.model.ScoreType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SummaryTest {
    /**
     * Puts the counts in a fixed order so a group can be compared with a single list.
     */
    private fun Counts.list() = listOf(total, correct, unsure, incorrect)

    @Test
    fun theSummaryCountsAnswersStarsAndLeavesChangedQuestionsOutOfTheAggregates() {
        // R1 at 0.3 counts as correct, S1 at 0.1 as unsure and R2 at -0.5 as incorrect. The other
        // 8 type B questions have no score and stay unknown.
        Launch.prefs("question-score").edit().putFloat("R1", 0.3f).putFloat("R2", -0.5f).putFloat("S1", 0.1f).commit()
        Launch.prefs("STAR_PREFERENCES").edit().putBoolean("S2", true).putBoolean("R2", true).commit()
        val summary = QuestionScores.summarize(JsonBasedTest(findTestTypeJson("B")))
        fun type(type: GroupType) = summary.groups.first { it.group.type == type }

        assertEquals(listOf(11, 1, 1, 1), type(GroupType.ALL).summary.list())
        assertEquals(listOf(2, 0, 0, 1), type(GroupType.STARRED).summary.list())
        // Both the incorrect question and the unsure one count as trouble makers.
        assertEquals(listOf("R2", "S1"), type(GroupType.TROUBLE_MAKERS).group.questionNumbers.sorted())
        assertEquals(8, type(GroupType.UNKNOWN).group.questionCount)
        // The changed-questions group keeps its own counts, R2 there too.
        assertEquals(listOf(2, 0, 0, 1), type(GroupType.CHANGED_QUESTIONS).summary.list())
        assertEquals(listOf(4, 1, 0, 1), summary.groups.first { it.group.name == "Rules of the road" }.summary.list())
    }

    @Test
    fun eachAnswerMovesTheScoreByAThirdOfTheWay() {
        val question = ContentRepository.getQuestion("R1").resetOptions()
        fun answer(right: Boolean) {
            question.setCorrectOption(question.options.indexOfFirst { (it.correct == true) == right })
            QuestionScores.record(question)
        }
        assertEquals(ScoreType.UNKNOWN, QuestionScores.getScoreType("R1"))
        // From no score, one right answer gives 0 * 0.7 + 0.3 = 0.3, which is correct.
        answer(right = true)
        assertEquals(ScoreType.CORRECT, QuestionScores.getScoreType("R1"))
        answer(right = false)
        // 0.3 * 0.7 - 0.3 = -0.09: not sure any more.
        assertEquals(ScoreType.NOT_SURE, QuestionScores.getScoreType("R1"))
        // -0.09 * 0.7 - 0.3 = -0.363, which is incorrect.
        answer(right = false)
        assertEquals(ScoreType.INCORRECT, QuestionScores.getScoreType("R1"))
    }
}
