package cz.calbetix.test.model.json

import x5.c_2

/**
 * Enum defining the role of a group of questions.
 * - [THEME]: Focused on a specific subject or topic.
 * - [CHANGED_QUESTIONS]: Holds changed questions.
 */
enum class GroupTypeJson(private val value: String) {
    @c_2("THEME") THEME("THEME"),
    @c_2("CHANGED_QUESTIONS") CHANGED_QUESTIONS("CHANGED_QUESTIONS");

    override fun toString() = value

    companion object
}
