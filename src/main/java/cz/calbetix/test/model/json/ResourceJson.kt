package cz.calbetix.test.model.json

import x5.c_2

/**
 * forTestTypes, url, assetPath and icon have no defaults, so callers must pass them even when
 * null.
 */
data class ResourceJson(
    @c_2("code")
    val code: String,
    @c_2("type")
    val type: Type,
    @c_2("title")
    val title: String,
    @c_2("source")
    val source: String,
    @c_2("forTestTypes")
    val forTestTypes: List<String>?,

    @c_2("url")
    val url: String?,
    @c_2("assetPath")
    val assetPath: String?,

    @c_2("icon")
    val icon: String?
) {

    /**
     * value is private and always equals the constant's name.
     */
    enum class Type(private val value: String) {
        @c_2("LAW")
        LAW("LAW"),

        @c_2("MARKDOWN")
        MARKDOWN("MARKDOWN"),

        @c_2("EXTERNAL_LINK")
        EXTERNAL_LINK("EXTERNAL_LINK"),

        @c_2("FLASHCARD")
        FLASHCARD("FLASHCARD")
    }
}
