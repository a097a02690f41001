package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * JSON structure to store metadata about the application itself.
 */
data class ApplicationJson(
    @SerializedName("name") var name: String,
    @SerializedName("sections") var sections: List<TestTypeSectionJson>,
    @SerializedName("resources") var resources: List<ResourceJson>,
    @SerializedName("disclaimer") var disclaimer: String?,
    @SerializedName("note") var note: String?,
    @SerializedName("rateLink") var rateLink: String? = null
)
