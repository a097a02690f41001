package cz.calbetix.test.model.json

import x5.c_2

/**
 * The four trailing fields default to null, so callers may omit them; only imageFile and videoUrl
 * can be reassigned.
 */
data class QuestionJson(
    @c_2("code")
    val code: String,
    @c_2("type")
    val type: Type,
    @c_2("text")
    val text: String,
    @c_2("options")
    val options: List<OptionJson>,
    @c_2("shufflable")
    val shufflable: Boolean,
    @c_2("points")
    val points: Int,

    @c_2("imageFile")
    var imageFile: String? = null,
    @c_2("videoUrl")
    var videoUrl: String? = null,
    @c_2("explanation")
    val explanation: String? = null,
    @c_2("note")
    val note: String? = null,
) {

    /**
     * Each constant repeats its own name in both value and annotation.
     */
    enum class Type(private val value: String) {
        @c_2("TEXT")
        TEXT("TEXT"),

        @c_2("IMAGE")
        IMAGE("IMAGE"),

        @c_2("VIDEO")
        VIDEO("VIDEO")
    }
}
