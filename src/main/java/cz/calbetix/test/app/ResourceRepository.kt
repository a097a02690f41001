/*
 * Reads the resources of the loaded application content, either filtered by test type or picked by
 * code.
 */
package cz.calbetix.test.app

import cz.calbetix.test.model.json.ResourceJson

/** The study resources of application.json. */
object ResourceRepository {
    /** The resources of a test type: those without forTestTypes are for every type. */
    fun resourcesFor(testType: String): List<ResourceJson> =
        ContentRepository.application.resources.filter { it.forTestTypes?.contains(testType) ?: true }

    /**
     * The first match wins when codes repeat, and an unknown code gives null, which findResource
     * turns into an exception.
     */
    fun get(code: String): ResourceJson? = ContentRepository.application.resources.firstOrNull { it.code == code }

    /** Throws IllegalStateException for an unknown code. */
    fun findResource(code: String): ResourceJson = get(code) ?: throw IllegalStateException("Resource $code not found")
}
