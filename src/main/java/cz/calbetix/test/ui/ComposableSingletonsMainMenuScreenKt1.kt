/*
 * Renders MainMenuScreen with five empty callbacks, so the screen draws but its interactions do
 * nothing.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainMenuScreenKt1 {

    val INSTANCE: @Composable () -> Unit = {
        MainMenuScreen(
            { },
            { },
            { },
            { },
            { },
        )
    }
}
