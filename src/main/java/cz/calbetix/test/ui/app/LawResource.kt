/*
 * Route carrying a resource code, which matchesRoute recognises through its serial name.
 */
package cz.calbetix.test.ui.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.LawResource")
data class LawResource(val resourceCode: String)
