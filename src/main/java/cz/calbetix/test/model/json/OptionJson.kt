/*
 * Gson model of one answer option; correct and selected are nullable, and selected is mutable.
 */
package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

data class OptionJson(
    @SerializedName("text")
    val text: String,
    @SerializedName("correct")
    val correct: Boolean?,
    @SerializedName("selected")
    var selected: Boolean?
) {
}
