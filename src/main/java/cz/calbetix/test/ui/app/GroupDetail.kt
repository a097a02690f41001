/*
 * Route carrying a group id; matchesRoute identifies it by serial name.
 */
package cz.calbetix.test.ui.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.GroupDetail")
data class GroupDetail(val groupId: String)
