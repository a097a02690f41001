/*
 * Supplies MockTestCard's startTestLabel, a single Text showing R.string.startMockTest.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

internal object ComposableSingletonsMockTestCardKt1 {

    /**
     * The RowScope receiver lets this lambda fill Row-style content slots, and stringResource
     * picks the text for the current locale.
     */
    val INSTANCE: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.startMockTest))
    }
}
