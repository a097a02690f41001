package cz.calbetix.test.model.json

import x5.c_2

/**
 * Nullable correct and selected may be absent; only selected can be reassigned.
 */
data class OptionJson(
    @c_2("text")
    val text: String,
    @c_2("correct")
    val correct: Boolean?,
    @c_2("selected")
    var selected: Boolean?
) {
}
