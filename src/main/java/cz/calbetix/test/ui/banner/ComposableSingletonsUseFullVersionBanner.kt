/*
 * Keeps composable lambdas as singletons: a button label read from string resources, and a preview
 * column that shows UseFullVersionBanner twice with the same argument.
 */
package cz.calbetix.test.ui.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

object ComposableSingletonsUseFullVersionBanner {
    /**
     * The RowScope receiver lets this lambda fill a Row-scoped content slot.
     */
    val useFullVersionButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.useFullVersionButtonLabel))
    }

    val bannerPreviewColumn: @Composable () -> Unit = {
        Column {
            UseFullVersionBanner(false)
            UseFullVersionBanner(false)
        }
    }
}
