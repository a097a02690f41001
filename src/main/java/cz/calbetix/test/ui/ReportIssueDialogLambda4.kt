/*
 * Supplies the message slot: the app's reportIssueMessage string in the bodyMedium style, so its
 * look follows whichever MaterialTheme encloses it.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

internal object ReportIssueDialogLambda4 {
    @JvmField
    val message: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.reportIssueMessage),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
