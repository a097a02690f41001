/*
 * Holds the content lambda that ComposableSingletonsMockTestCardSummaryKt exposes as lambda1.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMockTestCardSummaryKt1 {

    val INSTANCE: @Composable () -> Unit = {
        TODO()
    }
}
