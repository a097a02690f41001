/*
 * Gson model of a named section grouping a list of test types.
 */
package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

data class TestTypeSectionJson(
    @SerializedName("name")
    val name: String,
    @SerializedName("types")
    val types: List<TestTypeJson>
) {
}
