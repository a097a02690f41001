package cz.calbetix.test.model.extension

import cz.calbetix.test.model.json.OptionJson

/**
 * True if this option is selected but not correct.
 */
val OptionJson.isCorrectUnselected get() =
    selected == true && correct != true

/**
 * Returns a list of [OptionJson] with all selected flags set to false.
 *
 * Example:
 * ```
 * val clearedOptions = options.clearSelection() // all set to not selected
 * ```
 *
 * @return A new list of options with no selected values.
 */
fun List<OptionJson>.clearSelection() =
    map { it.copy(selected = false) }.toMutableList()
