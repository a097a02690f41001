/*
 * Gson model of a study resource, with an enum type, a title and source, and an optional url,
 * asset path, icon and list of test types it belongs to.
 */
package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Only code, type, title and source are non-null; the four nullable fields have no default, so a
 * caller must pass each one, even as null.
 */
data class ResourceJson(
    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: Type,
    @SerializedName("title")
    val title: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("forTestTypes")
    val forTestTypes: List<String>?,

    @SerializedName("url")
    val url: String?,
    @SerializedName("assetPath")
    val assetPath: String?,

    @SerializedName("icon")
    val icon: String?
) {

    enum class Type(private val value: String) {
        @SerializedName("LAW")
        LAW("LAW"),

        @SerializedName("MARKDOWN")
        MARKDOWN("MARKDOWN"),

        @SerializedName("EXTERNAL_LINK")
        EXTERNAL_LINK("EXTERNAL_LINK"),

        @SerializedName("FLASHCARD")
        FLASHCARD("FLASHCARD")
    }
}
