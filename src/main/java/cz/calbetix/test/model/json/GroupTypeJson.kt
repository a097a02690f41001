package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Enum defining the role of a group of questions.
 * - [THEME]: Focused on a specific subject or topic.
 * - [CHANGED_QUESTIONS]: Holds changed questions.
 */
enum class GroupTypeJson(private val value: String) {
    @SerializedName("THEME") THEME("THEME"),
    @SerializedName("CHANGED_QUESTIONS") CHANGED_QUESTIONS("CHANGED_QUESTIONS");

    override fun toString() = value

    companion object
}
