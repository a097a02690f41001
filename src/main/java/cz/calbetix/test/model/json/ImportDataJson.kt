/*
 * Holds imported scores, mock tests and starred flags for one test type, as string-keyed maps that
 * stay null when absent.
 */
package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

data class ImportDataJson(
    @SerializedName("testType") var testType: String,
    @SerializedName("scores") var scores: Map<String, Float>?,
    @SerializedName("mockTests") var mockTests: Map<String, Int>?,
    @SerializedName("starred") var starred: Map<String, Boolean>?
)
