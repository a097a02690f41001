package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the MockTestCardSummary preview.
object ComposableSingletonsMockTestCardSummaryKt {

    val lambda1: @Composable () -> Unit = ComposableSingletonsMockTestCardSummaryKt1.INSTANCE

    /**
     * lambda2 places lambda1 inside a Surface for theme colours.
     */
    val lambda2: @Composable () -> Unit = ComposableSingletonsMockTestCardSummaryKt2.INSTANCE
}
