/*
 * Collects GroupSummaryParcel entries in insertion order, each giving Counts a total equal to the
 * group's question count. Lookups by type or qualified name return the first match, or null.
 */
package app.test.score

import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType

class GroupSummary {

    val groups = mutableListOf<GroupSummaryParcel>()
    var name: String? = null

    fun addGroup(group: Group) {
        groups += GroupSummaryParcel(group, Counts(group.questionCount, 0, 0, 0))
    }

    fun addGroup(group: Group, correct: Int, unsure: Int, incorrect: Int) {
        groups += GroupSummaryParcel(group, Counts(group.questionCount, correct, unsure, incorrect))
    }

    fun findByType(type: GroupType): GroupSummaryParcel? {
        return groups.find { it.group.type == type }
    }

    fun findById(groupId: String): GroupSummaryParcel? {
        return groups.find { it.group.qualifiedName == groupId }
    }
}
