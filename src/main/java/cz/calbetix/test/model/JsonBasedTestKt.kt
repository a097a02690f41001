/*
 * Turns a JSON test type into the groups of a test. It keeps content groups whose forTestTypes is
 * absent or names the test's code, sorts them by group code, and narrows each group's questions
 * with its per-question filter.
 */
@file:JvmName("JsonBasedTestKt")

package cz.calbetix.test.model

import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.json.GroupJson
import cz.calbetix.test.model.json.TestTypeJson

fun TestTypeJson.toGroups(): Array<Group> {
    return buildGroups(this)
}

private fun selectQuestionNumbers(json: GroupJson, testType: String): Array<String> {
    val groupFilter = json.filter
    return if (groupFilter.isNullOrEmpty()) {
        json.list.toTypedArray()
    } else {
        // A question missing from the filter map stays in. Example: with the filter {q1: [B]}, a
        // test of type A keeps q2 but drops q1.
        json.list.filter { groupFilter[it]?.contains(testType) ?: true }.toTypedArray()
    }
}

private fun buildGroups(json: TestTypeJson): Array<Group> {
    return ContentRepository.groups.filter {
        val testTypes = it.forTestTypes
        testTypes?.contains(json.code) ?: true
    }
        .sortedWith { a, b -> compareValues(a.code, b.code) }
        .map {
            Group(
                name = it.name,
                type = GroupType.fromJson(it.type),
                subsetSize = it.subsetSize,
                questionNumbers = selectQuestionNumbers(it, json.code),
                minimumForSuccess = it.minimumForSuccess ?: 0
            )
        }.toTypedArray()
}
