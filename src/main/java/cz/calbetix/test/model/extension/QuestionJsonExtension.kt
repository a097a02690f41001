package cz.calbetix.test.model.extension

import cz.calbetix.test.model.json.QuestionJson

/**
 * True if the selected state of every option matches its correctness flag.
 */
val QuestionJson.allOptionsValid get() =
    options.all { option -> option.correct == true == (option.selected == true) }

/**
 * True if no option of this question is selected.
 */
val QuestionJson.hasNoCorrectOption get() =
    options.all { it.selected != true }

/**
 * True if some option is selected.
 */
val QuestionJson.hasCorrectOption get() =
    options.any { it.selected == true }

/**
 * True if any question in this list has no selected option.
 */
val List<QuestionJson>.anyUnanswered
    get() = any { it.hasNoCorrectOption }

/**
 * Returns a new [QuestionJson] with all options cleared of their selected state.
 * Also shuffles the options if the question is marked as shufflable.
 *
 * Example:
 * ```
 * val cleansedQuestion = question.resetOptions()
 * ```
 *
 * @return A new question instance with all options reset.
 */
fun QuestionJson.resetOptions() =
    copy(options = options.clearSelection().let { if (shufflable) it.shuffled().toMutableList() else it })

/**
 * Checks whether the [QuestionJson.explanation] field contains actual text content.
 *
 * Example:
 * ```
 * val hasText = question.isTextNotBlank
 * ```
 *
 * @return True if explanation is not null and contains non-whitespace characters.
 */
val QuestionJson.isTextNotBlank: Boolean
    get() = !explanation?.trim().isNullOrEmpty()

/**
 * Marks the option at [correctOptionIndex] as the only selected option of this question.
 *
 * Example:
 * ```
 * question.setCorrectOption(2)
 * ```
 *
 * @param correctOptionIndex The index of the option to select.
 */
fun QuestionJson.setCorrectOption(correctOptionIndex: Int) {
    // Mutates the existing options in place, unlike resetOptions, which copies them. Every option
    // other than the given index is set to false, so at most one stays selected. An index outside
    // the list, such as -1, leaves every option unselected, and hasNoCorrectOption then reports
    // true.
    options.forEachIndexed { i, option ->
        option.selected = i == correctOptionIndex
    }
}
