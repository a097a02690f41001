/*
 * Places the HistorySummary lambda1 content inside a material3 Surface, which supplies the theme
 * background.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHistorySummaryKt2 {

    val INSTANCE: @Composable () -> Unit = {
        Surface(
            content = ComposableSingletonsHistorySummaryKt.lambda1,
        )
    }
}
