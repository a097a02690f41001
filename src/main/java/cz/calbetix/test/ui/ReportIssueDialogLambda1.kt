/*
 * Provides a RowScope label slot that reads the app's reportIssueConfirm string at composition
 * time, so the text follows the current configuration's language.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

internal object ReportIssueDialogLambda1 {
    @JvmField
    val confirmLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.reportIssueConfirm),
        )
    }
}
