package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

// Shared composable lambda used by the MainMenuScreen preview.
object ComposableSingletonsMainMenuScreenKt {

    /**
     * Single preview entry; the lambda is created once and then reused.
     */
    val lambda1: @Composable () -> Unit = ComposableSingletonsMainMenuScreenKt1.INSTANCE
}
