/*
 * For each question, this enum gives the question page five yes/no answers that depend on the
 * page's mode. They say whether an option may be selected, whether an answer costs a coin, and
 * whether the explanation, the correct option and a wrongly selected option are shown. Exam and
 * View give the same answers for every question; only Feedback looks at the question itself.
 */
package cz.calbetix.test.ui.question

import cz.calbetix.test.model.extension.hasNoCorrectOption
import cz.calbetix.test.model.json.QuestionJson

/**
 * What the question page reveals and allows: Exam hides the answers until the evaluation,
 * Feedback (practice) takes one answer, a coin for it, and then shows the solution, View shows
 * the solution of a question and the answer given to it.
 */
enum class QuestionPageStrategy {
    Exam {
        override fun consumesCoins(question: QuestionJson) = false
        override fun canSelectOption(question: QuestionJson) = true
        override fun showExplanation(question: QuestionJson) = false
        override fun showCorrectOption(question: QuestionJson) = false
        override fun showIncorrectlySelectedOption(question: QuestionJson) = false
    },
    View {
        override fun consumesCoins(question: QuestionJson) = false
        override fun canSelectOption(question: QuestionJson) = false
        override fun showExplanation(question: QuestionJson) = true
        override fun showCorrectOption(question: QuestionJson) = true
        override fun showIncorrectlySelectedOption(question: QuestionJson) = true
    },
    /**
     * Feedback depends on hasNoCorrectOption. While it holds, selecting is allowed and costs a
     * coin, but nothing is revealed. Once it is false, selecting stops and the three reveals turn
     * on together, so the page switches from answering to showing the solution.
     */
    Feedback {
        override fun consumesCoins(question: QuestionJson) = question.hasNoCorrectOption
        override fun canSelectOption(question: QuestionJson) = question.hasNoCorrectOption
        override fun showExplanation(question: QuestionJson) = !question.hasNoCorrectOption
        override fun showCorrectOption(question: QuestionJson) = !question.hasNoCorrectOption
        override fun showIncorrectlySelectedOption(question: QuestionJson) = !question.hasNoCorrectOption
    };

    abstract fun consumesCoins(question: QuestionJson): Boolean
    abstract fun canSelectOption(question: QuestionJson): Boolean
    abstract fun showExplanation(question: QuestionJson): Boolean
    abstract fun showCorrectOption(question: QuestionJson): Boolean
    abstract fun showIncorrectlySelectedOption(question: QuestionJson): Boolean
}
