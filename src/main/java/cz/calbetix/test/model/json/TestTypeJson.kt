package cz.calbetix.test.model.json

import x5.c_2

/**
 * Every field is required and non-null; nothing here checks minimumForSuccess against maxPoints.
 */
data class TestTypeJson(
    @c_2("code")
    val code: String,
    @c_2("name")
    val name: String,
    @c_2("color")
    val color: ColorJson,
    @c_2("icon")
    val icon: String,
    @c_2("minimumForSuccess")
    val minimumForSuccess: Int,
    @c_2("maxPoints")
    val maxPoints: Int,
    @c_2("timeLimit")
    val timeLimit: Int,
    @c_2("questionCount")
    val questionCount: Int
) {
}
