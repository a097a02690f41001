/*
 * Holds the finish-test title as one shared composable lambda.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

/**
 * Read through lambda3 of ComposableSingletonsFinishTestDialogKt, so it is created once.
 */
internal object ComposableSingletonsFinishTestDialogKt3 {

    /**
     * Plain composable lambda without RowScope, unlike the button-label lambdas alongside it.
     */
    val INSTANCE: @Composable () -> Unit = {
        Text(stringResource(R.string.finishTestTitle))
    }
}
