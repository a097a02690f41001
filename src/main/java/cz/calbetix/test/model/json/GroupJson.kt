package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Represents a logical group of questions or content references within a test scope.
 * Groups can define constraints like subset size, filters, and required minimum for success.
 *
 * @property code Code for referencing this group.
 * @property name Human-readable name or display label.
 * @property type Defines the group's usage pattern — a question theme or a source of changed questions.
 * @property list List of codes included in this group.
 * @property subsetSize Number of items to include from the group.
 * @property points Points assigned to this group.
 * @property filter Optional filter criteria for selecting items.
 * @property minimumForSuccess Optional minimum required to consider the group completed successfully.
 * @property forTestTypes Optional test type codes for which this group should be considered.
 */
data class GroupJson(
    @SerializedName("code") var code: String,
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: GroupTypeJson,
    @SerializedName("list") var list: List<String>,
    @SerializedName("subsetSize") var subsetSize: Int,
    @SerializedName("points") var points: Int,
    @SerializedName("filter") var filter: Map<String, List<String>>?,
    @SerializedName("minimumForSuccess") var minimumForSuccess: Int?,
    @SerializedName("forTestTypes") var forTestTypes: List<String>?
)
