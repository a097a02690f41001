package cz.calbetix.test.model.json

import x5.c_2

/**
 * JSON structure to store metadata about the application itself.
 */
data class ApplicationJson(
    @c_2("name") var name: String,
    @c_2("sections") var sections: List<TestTypeSectionJson>,
    @c_2("resources") var resources: List<ResourceJson>,
    @c_2("disclaimer") var disclaimer: String?,
    @c_2("note") var note: String?
)
