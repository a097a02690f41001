/*
 * Supplies a title slot showing the app's reportIssueTitle string, looked up from the current
 * resources each time it composes.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

object ReportIssueDialogLambda3 {
    @JvmStatic
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.reportIssueTitle),
        )
    }
}
