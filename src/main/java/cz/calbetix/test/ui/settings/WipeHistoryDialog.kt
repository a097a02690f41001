/*
 * Shows a confirmation dialog for wiping history, with a warning icon, a caller-supplied title and
 * message, a danger-coloured confirm button and a cancel text button. Confirming runs onConfirm
 * and then onDismiss, so the caller only needs onDismiss to hide the dialog. Cancelling, or a
 * dismiss request from the dialog itself, runs only onDismiss. A private preview renders it inside
 * AppThemePreview with no-op callbacks.
 */
package cz.calbetix.test.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.R
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDanger

@Preview(showBackground = true)
@Composable
private fun WipeHistoryDialogPreview() {
    AppThemePreview {
        WipeHistoryDialog(
            title = "Delete history?",
            message = "This will remove all recorded blood‑oxygen history from the internal database.",
            onConfirm = { /* no-op for preview */ },
            onDismiss = { /* no-op for preview */ }
        )
    }
}

@Composable
fun WipeHistoryDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog holds no state of its own, so the caller decides whether it is shown and must
    // stop showing it when onDismiss fires.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            Button(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                colors = ButtonDefaults.buttonColors().copy(containerColor = MaterialTheme.colorScheme.getDanger())
            ) {
                // The button labels come from string resources, while the title and message arrive
                // as plain strings already resolved by the caller.
                Text(stringResource(R.string.confirm_clear_medical_history_button))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(stringResource(R.string.dialog_previous_cancel))
            }
        },
        icon = { Icon(Icons.Default.Warning, null) }
    )
}
