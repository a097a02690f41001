/*
 * Places ComposableSingletonsMockTestCardSummaryKt.lambda1 inside a material3 Surface, which
 * supplies the theme background and content color.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMockTestCardSummaryKt2 {

    val INSTANCE: @Composable () -> Unit = {
        Surface(
            content = ComposableSingletonsMockTestCardSummaryKt.lambda1,
        )
    }
}
