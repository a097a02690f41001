/*
 * Shows ReportIssueDialog with two empty lambdas, so both callbacks do nothing.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

internal object ReportIssueDialogLambda5 {
    @JvmField
    val preview: @Composable () -> Unit = {
        ReportIssueDialog({}, {})
    }
}
