/*
 * Keeps the cancel button label as one shared composable lambda for a Row-scoped button slot.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Internal, so only this module reads it.
 */
internal object ComposableSingletonsFinishTestDialogKt2 {

    /**
     * Platform cancel label, translated by the system rather than app resources.
     */
    val INSTANCE: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }
}
