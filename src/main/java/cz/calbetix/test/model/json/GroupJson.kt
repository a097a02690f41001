package cz.calbetix.test.model.json

import x5.c_2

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
    @c_2("code") var code: String,
    @c_2("name") var name: String,
    @c_2("type") var type: GroupTypeJson,
    @c_2("list") var list: List<String>,
    @c_2("subsetSize") var subsetSize: Int,
    @c_2("points") var points: Int,
    @c_2("filter") var filter: Map<String, List<String>>?,
    @c_2("minimumForSuccess") var minimumForSuccess: Int?,
    @c_2("forTestTypes") var forTestTypes: List<String>?
)
