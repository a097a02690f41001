/*
 * Renders MockTestCard with PreviewData.mockTest() and an empty callback, exposed as
 * ComposableSingletonsMockTestCardKt.lambda2.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import preview.PreviewData

internal object ComposableSingletonsMockTestCardKt2 {

    val INSTANCE: @Composable () -> Unit = {
        MockTestCard(
            PreviewData.mockTest(),
            { },
        )
    }
}
