/*
 * Holds the finish-test message as one shared composable lambda.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

/**
 * Read through lambda4 of ComposableSingletonsFinishTestDialogKt, so it is created once.
 */
internal object ComposableSingletonsFinishTestDialogKt4 {

    /**
     * Resolved during composition, so it follows configuration changes such as locale.
     */
    val INSTANCE: @Composable () -> Unit = {
        Text(stringResource(R.string.finishTestMessage))
    }
}
