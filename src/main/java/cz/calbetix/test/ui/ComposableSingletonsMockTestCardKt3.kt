/*
 * Places lambda2's MockTestCard inside a material3 Surface, so lambda3 previews it on the theme
 * background.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMockTestCardKt3 {

    val INSTANCE: @Composable () -> Unit = {
        Surface(
            content = ComposableSingletonsMockTestCardKt.lambda2,
        )
    }
}
