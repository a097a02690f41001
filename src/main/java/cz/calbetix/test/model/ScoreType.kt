/*
 * Defines question score categories and an interface that builds a Group.
 */
package cz.calbetix.test.model

/** What the stored score of a question says about it. */
enum class ScoreType { CORRECT, NOT_SURE, INCORRECT, UNKNOWN }

/** Builds a group. */
interface GroupFactory {
    fun create(): Group
}
