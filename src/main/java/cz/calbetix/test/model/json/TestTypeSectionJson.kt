package cz.calbetix.test.model.json

import x5.c_2

/**
 * Groups test types under one name; nothing here rejects an empty types list.
 */
data class TestTypeSectionJson(
    @c_2("name")
    val name: String,
    @c_2("types")
    val types: List<TestTypeJson>
) {
}
