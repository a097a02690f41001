/*
 * Route pairing a serializable QuestionPageStrategy with a position defaulting to zero;
 * matchesRoute identifies it by serial name.
 */
package cz.calbetix.test.ui.app

import cz.calbetix.test.ui.question.QuestionPageStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.QuestionPage")
data class QuestionPage(val strategy: QuestionPageStrategy, val position: Int = 0)
