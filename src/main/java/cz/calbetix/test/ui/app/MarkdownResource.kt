/*
 * Route carrying a resource code; its serial name, not the class name, identifies it.
 */
package cz.calbetix.test.ui.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.MarkdownResource")
data class MarkdownResource(val resourceCode: String)
