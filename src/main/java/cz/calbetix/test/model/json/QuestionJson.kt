/*
 * Gson model of a typed question with its answer options, whether they may be shuffled, its point
 * value and optional media, explanation and note.
 */
package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * The last four fields default to null, so Kotlin callers may omit them; imageFile and videoUrl
 * are var and can be reassigned.
 */
data class QuestionJson(
    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: Type,
    @SerializedName("text")
    val text: String,
    @SerializedName("options")
    val options: List<OptionJson>,
    @SerializedName("shufflable")
    val shufflable: Boolean,
    @SerializedName("points")
    val points: Int,

    @SerializedName("imageFile")
    var imageFile: String? = null,
    @SerializedName("videoUrl")
    var videoUrl: String? = null,
    @SerializedName("explanation")
    val explanation: String? = null,
    @SerializedName("note")
    val note: String? = null,
) {

    enum class Type(private val value: String) {
        @SerializedName("TEXT")
        TEXT("TEXT"),

        @SerializedName("IMAGE")
        IMAGE("IMAGE"),

        @SerializedName("VIDEO")
        VIDEO("VIDEO")
    }
}
