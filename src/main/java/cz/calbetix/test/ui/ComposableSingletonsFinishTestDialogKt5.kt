/*
 * Holds preview content that shows the finish-test dialog.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

/**
 * The arguments go positionally, onConfirm first and then onDismiss.
 */
internal object ComposableSingletonsFinishTestDialogKt5 {

    /**
     * Both callbacks do nothing, so the preview ignores clicks.
     */
    val INSTANCE: @Composable () -> Unit = {
        FinishTestDialog(
            { },
            { },
        )
    }
}
