/*
 * Route carrying a resource code; matchesRoute identifies it by serial name.
 */
package cz.calbetix.test.ui.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.FlashcardResource")
data class FlashcardResource(val resourceCode: String)
