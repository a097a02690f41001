@file:JvmName("GroupKt")

package cz.calbetix.test.model

import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.json.QuestionJson

private const val NO_MINIMUM = 0

/**
 * Uses every question number, not subsetQuestions. An unknown number throws IllegalStateException.
 */
fun Group.toQuestions(): List<QuestionJson> {
    return questionNumbers.map { ContentRepository.getQuestion(it) }
}

/** How much a group counts in the weighted score: the questions it gives a test. */
val Group.weight: Int
    get() = subsetSize
