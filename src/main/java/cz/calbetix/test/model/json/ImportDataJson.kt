package cz.calbetix.test.model.json

import x5.c_2

/**
 * All maps are nullable; isScoresEmptyOrNull treats null and empty scores alike.
 */
data class ImportDataJson(
    @c_2("testType") var testType: String,
    @c_2("scores") var scores: Map<String, Float>?,
    @c_2("mockTests") var mockTests: Map<String, Int>?,
    @c_2("starred") var starred: Map<String, Boolean>?
)
