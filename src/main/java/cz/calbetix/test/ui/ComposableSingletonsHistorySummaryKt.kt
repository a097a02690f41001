package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the HistorySummary preview.
object ComposableSingletonsHistorySummaryKt {

    val lambda1: @Composable () -> Unit = ComposableSingletonsHistorySummaryKt1.INSTANCE

    /**
     * lambda2 wraps lambda1 in a Surface; lambda1 holds the sample data.
     */
    val lambda2: @Composable () -> Unit = ComposableSingletonsHistorySummaryKt2.INSTANCE
}
