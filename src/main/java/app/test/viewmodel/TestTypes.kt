/*
 * Finds the test type whose code matches a given string across every content section, falling back
 * to a non-null empty value.
 */
package app.test.viewmodel

import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.extension.emptyTestTypeJson
import cz.calbetix.test.model.json.TestTypeJson

fun findTestTypeJson(testType: String): TestTypeJson =
    findTestTypeJsonInSections(testType) ?: emptyTestTypeJson

/**
 * Collects matches from all sections and takes the first one, or null when no code matches.
 */
fun findTestTypeJsonInSections(testType: String): TestTypeJson? =
    ContentRepository.application.sections.flatMap { section ->
        section.types.mapNotNull { testTypeJson ->
            if (testType == testTypeJson.code) testTypeJson else null
        }
    }.firstOrNull()
