/*
 * Gson model of one test type: its code, name, colour and icon, plus Int values for
 * minimumForSuccess, maxPoints, timeLimit and questionCount.
 */
package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or has a default, so every value must be given when constructing it.
 */
data class TestTypeJson(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("color")
    val color: ColorJson,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("minimumForSuccess")
    val minimumForSuccess: Int,
    @SerializedName("maxPoints")
    val maxPoints: Int,
    @SerializedName("timeLimit")
    val timeLimit: Int,
    @SerializedName("questionCount")
    val questionCount: Int
) {
}
