package cz.calbetix.test.ui.app

import T1.o0_2

/**
 * Tells whether the current destination's route was generated from the class of [route]:
 * either the route equals the class name or it is that name followed by arguments.
 */
fun o0_2.matchesRoute(route: Any): Boolean {
    // With no current destination or route, this is empty and so equals no class name.
    val current = r()?.f()?.F() ?: ""
    // Stripping ".Companion" lets a companion object match its enclosing class's route.
    val target = route::class.qualifiedName?.replace(".Companion", "")
    // Requiring "/" after the name keeps "GroupDetail" from matching a longer name like
    // "GroupDetailX/…".
    return current == target || current.contains("$target/")
}
