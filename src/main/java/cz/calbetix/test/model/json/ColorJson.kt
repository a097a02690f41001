package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Enum representing a set of supported colors used in `TestTypeJson` to control visual styling.
 *
 * Colors are serialized to JSON using their name as string and mapped to corresponding
 * color resources at runtime for UI rendering.
 */
enum class ColorJson(private val value: String) {
    /**
     * Each constant's annotation name, value and identifier are identical, so toString matches the
     * JSON form.
     */
    @SerializedName("AMBER") AMBER("AMBER"),
    @SerializedName("BLUE") BLUE("BLUE"),
    @SerializedName("BLUE_GREY") BLUE_GREY("BLUE_GREY"),
    @SerializedName("BROWN") BROWN("BROWN"),
    @SerializedName("DEEP_ORANGE") DEEP_ORANGE("DEEP_ORANGE"),
    @SerializedName("DEEP_PURPLE") DEEP_PURPLE("DEEP_PURPLE"),
    @SerializedName("GREEN") GREEN("GREEN"),
    @SerializedName("GREY") GREY("GREY"),
    @SerializedName("LIME") LIME("LIME"),
    @SerializedName("ORANGE") ORANGE("ORANGE"),
    @SerializedName("PINK") PINK("PINK"),
    @SerializedName("PURPLE") PURPLE("PURPLE"),
    @SerializedName("RED") RED("RED");

    override fun toString() = value

    /**
     * An empty companion lets extensions be declared on ColorJson.Companion.
     */
    companion object
}
