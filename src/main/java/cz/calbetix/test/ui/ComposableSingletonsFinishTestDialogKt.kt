/*
 * Collects the finish-test texts and preview content as composable lambdas; lambda1 and lambda2
 * take a RowScope receiver for button slots, and the rest fit plain slots.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by FinishTestDialog and its preview.
object ComposableSingletonsFinishTestDialogKt {

    /**
     * Each val is initialised once, so callers receive the same lambda instance on every call and
     * recomposition.
     */
    val lambda1: @Composable RowScope.() -> Unit = finishTestButtonText

    /**
     * Cancel label from the platform strings.
     */
    val lambda2: @Composable RowScope.() -> Unit = ComposableSingletonsFinishTestDialogKt2.INSTANCE

    /**
     * Title text.
     */
    val lambda3: @Composable () -> Unit = ComposableSingletonsFinishTestDialogKt3.INSTANCE

    /**
     * Message text.
     */
    val lambda4: @Composable () -> Unit = ComposableSingletonsFinishTestDialogKt4.INSTANCE

    /**
     * The dialog with empty callbacks.
     */
    val lambda5: @Composable () -> Unit = ComposableSingletonsFinishTestDialogKt5.INSTANCE
}
