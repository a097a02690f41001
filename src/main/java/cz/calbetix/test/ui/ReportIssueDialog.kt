/*
 * Builds a confirm-or-cancel dialog for reporting a question issue, taking its labels, title and
 * message from shared composable lambdas.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Asks whether to report an issue with the question; confirming hands over to the e-mail. */
@Composable
fun ReportIssueDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Back press and outside taps dismiss it the same way the cancel button does.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = ReportIssueDialogLambda1.confirmLabel) },
        dismissButton = { TextButton(onClick = onDismiss, content = ReportIssueDialogLambda2.cancelLabel) },
        title = ReportIssueDialogLambda3.title,
        text = ReportIssueDialogLambda4.message,
    )
}
