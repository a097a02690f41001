package app.test.score

import cz.calbetix.test.model.weight
import android.content.Context
import cz.calbetix.test.app.App
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.GrowingGroupFactory
import cz.calbetix.test.model.ScoreType
import cz.calbetix.test.model.Test
import cz.calbetix.test.model.extension.allOptionsValid
import cz.calbetix.test.model.extension.hasCorrectOption
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.R
import flags.QuestionFlags
import java.util.EnumSet
import kotlin.math.roundToInt

/**
 * Utilities for recording and displaying users' test scores
 */
object QuestionScores {

    /**
     * All score reads and writes share this preferences file. Keys are the question strings passed
     * to updateScore and read back by summarize and getScoreType.
     */
    private const val PREFERENCE_NAME = "question-score"

    /**
     * Recalculates score for all questions that user selected an answer for
     */
    fun recordAll(questions: List<QuestionJson>) {
        for (question in questions)
            record(question)
    }

    /**
     * Recalculates a score for a question that user selected an answer for
     */
    fun record(q: QuestionJson) {
        // allOptionsValid is checked first, so a fully valid answer counts as correct. When
        // neither check holds, nothing is stored and the question stays unknown.
        when {
            q.allOptionsValid -> markCorrect(q.code)
            q.hasCorrectOption -> markIncorrect(q.code)
        }
    }

    /**
     * Builds a score summary of all groups of the given test, including aggregated groups
     */
    fun summarize(test: Test): GroupSummary {
        val summary = GroupSummary()
        val context = App.instance
        // create aggregated groups to store all question numbers
        // so that we can show corresponding stats
        val growingAll = GrowingGroupFactory(context.getString(R.string.GROUP_ALL), GroupType.ALL)
        val growingStarred = GrowingGroupFactory(context.getString(R.string.GROUP_STARRED), GroupType.STARRED)
        val growingUnknown = GrowingGroupFactory(context.getString(R.string.GROUP_UNKNOWN), GroupType.UNKNOWN)
        val growingTroubleMakers =
            GrowingGroupFactory(context.getString(R.string.GROUP_TROUBLE_MAKERS), GroupType.TROUBLE_MAKERS)
        val preferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // base score of unanswered questions depends on the test type
        val simpleName = test.javaClass.simpleName
        // Unanswered questions add this fixed expected score instead of a smoothed one. The choice
        // rests on the test class's simple name, so renaming those classes changes the result.
        val averageWeight = if ("DO_Test" == simpleName || "DN_Test" == simpleName) .25f else .33f
        var scoreTotal = 0f
        var weightTotal = 0
        // total aggregated numbers (sum of all correct/unsure/incorrect questions in all groups)
        var aggregateCorrect = 0
        var aggregateUnsure = 0
        var aggregateIncorrect = 0
        var aggregateStarredCorrect = 0
        var aggregateStarredUnsure = 0
        var aggregateStarredIncorrect = 0
        // calculate weighted average
        for (group in test.groups) {
            val isChangedQuestion = EnumSet.of(GroupType.CHANGED_QUESTIONS).contains(group.type)
            // Each group's contribution is scaled by the question count of the content group
            // holding its first question. An empty questionNumbers list throws here.
            val multiplier = ContentRepository
                .findGroupOf(group.questionNumbers[0]).questionCount
            var groupTotal = 0
            var groupCorrect = 0
            var groupUnsure = 0
            var groupIncorrect = 0
            var groupScore = 0f
            for (number in group.questionNumbers) {
                // 42f marks a question that has never been answered. Stored scores stay within
                // -1..1 (see updateScore), so the marker cannot collide with a real score.
                val score = preferences.getFloat(number, 42f)
                val isFlaggedQuestion = QuestionFlags.isFlagged(number)
                // update starred questions group factory
                if (isFlaggedQuestion && !isChangedQuestion) growingStarred.addQuestionNumber(number)
                when {
                    // This check must come before the thresholds, because 42 would otherwise count
                    // as correct. The sentinel and thresholds here must match getScoreType.
                    score == 42f -> {
                        if (!isChangedQuestion) growingUnknown.addQuestionNumber(number)
                    }
                    score < -.2f -> {
                        groupIncorrect++
                        if (!isChangedQuestion) {
                            aggregateIncorrect++
                            growingTroubleMakers.addQuestionNumber(number)
                            if (isFlaggedQuestion) aggregateStarredIncorrect++
                        }
                    }
                    score > .2f -> {
                        groupCorrect++
                        if (!isChangedQuestion) {
                            aggregateCorrect++
                            if (isFlaggedQuestion) aggregateStarredCorrect++
                        }
                    }
                    // unsure
                    else -> {
                        // Scores from -0.2 to 0.2 inclusive land here.
                        groupUnsure++
                        if (!isChangedQuestion) {
                            aggregateUnsure++
                            // unsure questions (except unknown) are troublemakers as well
                            growingTroubleMakers.addQuestionNumber(number)
                            if (isFlaggedQuestion) aggregateStarredUnsure++
                        }
                    }
                }
                if (!isChangedQuestion) growingAll.addQuestionNumber(number)
                // Example: a stored 0.3 adds smoothStep(0.3) = 0.92, and an unanswered question
                // adds averageWeight.
                groupScore += if (score == 42f) averageWeight else smoothStep(score)
                groupTotal++
            }
            // add only non-changed questions to weighted average
            if (!isChangedQuestion) {
                // Changed-question groups still get their own counts but stay out of the
                // aggregates and this average. A group average never exceeds 1, so scoreTotal
                // never exceeds weightTotal.
                scoreTotal += multiplier * group.weight * (groupScore / groupTotal)
                weightTotal += multiplier * group.weight
            }
            summary.addGroup(group, groupCorrect, groupUnsure, groupIncorrect)
        }
        // calculate success rate based on endpoints
        val successRate = calculateSuccessRate(
            scoreTotal,
            weightTotal.toFloat(),
            test.minimumForSuccess.toFloat()
        )
        // Holds the success rate as a percentage string. It is quadratic below the minimum and
        // linear above it. With minimum 40, a total of 20 gives 50·(20/40)² = 12.5, shown as "13".
        // With a maximum of 100, a total of 70 gives 30·50/60 + 50 = "75".
        summary.name = successRate
        // add aggregate groups to summary
        summary.addGroup(growingAll.create(), aggregateCorrect, aggregateUnsure, aggregateIncorrect)
        summary.addGroup(
            growingStarred.create(),
            aggregateStarredCorrect,
            aggregateStarredUnsure,
            aggregateStarredIncorrect
        )
        // Unknown and trouble-maker groups carry only their question count, with correct, unsure
        // and incorrect all zero.
        summary.addGroup(growingUnknown.create())
        summary.addGroup(growingTroubleMakers.create())
        return summary
    }

    /**
     * Maps the weighted score to a success rate percentage with following endpoints:
     * - 0% (min. value)
     * - 100% (max. value)
     * - 50% (minimum for success)
     */
    private fun calculateSuccessRate(value: Float, maxValue: Float, minimumForSuccess: Float): String {
        // calculation is split because the mapping differs for values above and under
        // the minimum for success
        return if (value < minimumForSuccess) {
            // map value to 0%..50%
            ((50f * value * value) / minimumForSuccess / minimumForSuccess).roundToInt()
        } else {
            // map value to 50%..100%
            ((value - minimumForSuccess) * 50f / (maxValue - minimumForSuccess) + 50f).roundToInt()
        }.toString()
    }

    /**
     * Records user's answer to be correct
     */
    private fun markCorrect(hash: String) {
        updateScore(hash, true)
    }

    /**
     * Records user's answer to be incorrect
     */
    private fun markIncorrect(hash: String) {
        updateScore(hash, false)
    }

    /**
     * Resets all stored statistics
     */
    fun reset() {
        // clear shared preferences
        val preferences = App.instance.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Returns a value representing the type of score for given question number
     */
    fun getScoreType(questionNumber: String?): ScoreType {
        // Uses the same sentinel and thresholds as summarize, so the displayed type agrees with
        // the group counts.
        val score = App.instance
            .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .getFloat(questionNumber, 42f)
        return when  {
            // use direct floating point comparison
            score == 42f -> ScoreType.UNKNOWN
            score < -.2f -> ScoreType.INCORRECT
            score > .2f -> ScoreType.CORRECT
            else -> ScoreType.NOT_SURE
        }
    }

    /**
     * Maps -0.5..0.5 onto 0..1 with quadratic ends and clamps outside that range. For example,
     * -0.25 gives 0.125, 0 gives 0.5 and 0.25 gives 0.875.
     */
    private fun smoothStep(value: Float): Float {
        return when {
            value <= -.5f -> 0f
            value >= .5f -> 1f
            value < 0f -> {
                val shifted = value + .5f
                shifted * shifted * 2
            }
            else -> {
                val shifted = .5f - value
                1f - shifted * shifted * 2
            }
        }
    }

    /**
     * Increases or decreases score for given question ID (or question number)
     */
    private fun updateScore(questionId: String, answeredCorrectly: Boolean) {
        val context = App.instance
        val preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // A missing entry starts from 0 here, not from 42, so the first answer lands at ±0.3.
        val lastScore = preferences.getFloat(questionId, 0.0f)
        // update current floating point score by adding or subtracting given fraction
        val currentScore = lastScore * .7f + (if (answeredCorrectly) +1 else -1) * .3f
        val editor = preferences.edit()
        editor.putFloat(questionId, currentScore)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }
}
