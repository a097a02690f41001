/*
 * Turns a finished TestInstance into totals: the right questions and their points, the wrong and
 * unanswered counts, and, for exams only, a result per group. The result holds plain numbers, so
 * later changes to the questions do not change it.
 */
package evaluation

import cz.calbetix.test.model.Group
import cz.calbetix.test.model.TestInstance
import cz.calbetix.test.model.extension.allOptionsValid
import cz.calbetix.test.model.extension.hasNoCorrectOption
import cz.calbetix.test.model.json.QuestionJson

/** The result of one group of a test: the points of its right answers against its minimum. */
class GroupEvaluation(val group: Group, val earnedPoints: Int, val requiredPoints: Int, val maxPoints: Int) {
    val isPassed: Boolean
        get() = earnedPoints >= requiredPoints
}

/**
 * The result of a finished test. [count] is the points of the right answers, [points] the number
 * of right answers, [extraCount] the questions left unanswered. An exam is passed with at least
 * [requiredPoints] and every group at its own minimum.
 */
class Evaluation(
    val points: Int,
    val count: Int,
    val requiredPoints: Int,
    private val maxPoints: Int,
    private val questionCount: Int,
    private val wrongCount: Int,
    private val wrongAnsweredCount: Int,
    val extraCount: Int,
    val groupEvaluations: List<GroupEvaluation>,
) {
    val isPassed: Boolean
        get() = count >= requiredPoints && groupEvaluations.all { it.isPassed }

    /** A practice counts right answers of all its questions, an exam points of all points. */
    fun getMaxPoints(isAdHoc: Boolean): Int = if (isAdHoc) questionCount else maxPoints

    /**
     * Integer division truncates. For example, an exam with 41 of 60 points gives 68, and an empty
     * test gives 0 instead of dividing by zero.
     */
    fun getPercent(isAdHoc: Boolean): Int {
        val max = getMaxPoints(isAdHoc)
        return if (max == 0) 0 else (if (isAdHoc) points else count) * 100 / max
    }

    /** With [allOk] (a practice) only answered questions count, otherwise every question. */
    fun isFullyCorrect(allOk: Boolean): Boolean = (if (allOk) wrongAnsweredCount else wrongCount) == 0

    companion object {
        /**
         * All values are zero and there are no groups. isPassed is true for it, since 0 >= 0 and
         * all() of an empty list holds.
         */
        val initial = Evaluation(0, 0, 0, 0, 0, 0, 0, 0, emptyList())

        fun of(instance: TestInstance): Evaluation {
            val questions = instance.questions
            // allOptionsValid decides whether a question is right; all the others count as wrong,
            // answered or not.
            val right = questions.filter { it.allOptionsValid }
            // A group with no subset gave the test no question, though it may list some of them.
            val groups = if (instance.isAdHoc) emptyList() else instance.groups.filter { it.subsetSize > 0 }.mapNotNull { group ->
                val inGroup = questions.filter { it.code in group.questionNumbers }
                // A group whose listed numbers match no question is left out, so it can neither
                // fail the exam nor count toward it.
                if (inGroup.isEmpty()) null
                else GroupEvaluation(group, inGroup.filter { it.allOptionsValid }.sumOf { it.points }, group.minimumForSuccess, inGroup.sumOf { it.points })
            }
            // For example, take 10 questions worth 2 points each, with 7 right and 1 invalid one
            // that has hasNoCorrectOption. This gives points 7, count 14, maxPoints 20, wrongCount
            // 3, wrongAnsweredCount 2 and extraCount 1.
            return Evaluation(
                points = right.size,
                count = right.sumOf(QuestionJson::points),
                requiredPoints = instance.minimumForSuccess,
                maxPoints = questions.sumOf(QuestionJson::points),
                questionCount = questions.size,
                wrongCount = questions.size - right.size,
                wrongAnsweredCount = questions.count { !it.hasNoCorrectOption && !it.allOptionsValid },
                extraCount = questions.count { it.hasNoCorrectOption },
                groupEvaluations = groups,
            )
        }
    }
}
