package cz.calbetix.test.model.json

import x5.c_2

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
    @c_2("AMBER") AMBER("AMBER"),
    @c_2("BLUE") BLUE("BLUE"),
    @c_2("BLUE_GREY") BLUE_GREY("BLUE_GREY"),
    @c_2("BROWN") BROWN("BROWN"),
    @c_2("DEEP_ORANGE") DEEP_ORANGE("DEEP_ORANGE"),
    @c_2("DEEP_PURPLE") DEEP_PURPLE("DEEP_PURPLE"),
    @c_2("GREEN") GREEN("GREEN"),
    @c_2("GREY") GREY("GREY"),
    @c_2("LIME") LIME("LIME"),
    @c_2("ORANGE") ORANGE("ORANGE"),
    @c_2("PINK") PINK("PINK"),
    @c_2("PURPLE") PURPLE("PURPLE"),
    @c_2("RED") RED("RED");

    override fun toString() = value

    /**
     * An empty companion lets extensions be declared on ColorJson.Companion.
     */
    companion object
}
