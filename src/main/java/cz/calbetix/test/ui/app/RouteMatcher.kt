package cz.calbetix.test.ui.app

import androidx.navigation.NavController
import kotlinx.serialization.serializer

/**
 * Tells whether the current destination's route was generated from the class of [route]:
 * either the route equals its serial name or it is that name followed by arguments.
 */
fun NavController.matchesRoute(route: Any): Boolean {
    // With no current destination or route, this is empty and so equals no serial name.
    val current = currentBackStackEntry?.destination?.route ?: ""
    // Routes are named by their serial name, which @SerialName may set apart from the class name.
    val target = serializer(route.javaClass).descriptor.serialName
    // Requiring "/" after the name keeps "GroupDetail" from matching a longer name like
    // "GroupDetailX/…".
    return current == target || current.contains("$target/")
}
