/*
 * Shows a modal alert saying the test's time limit was exceeded, with a single OK button, plus a
 * preview that renders it in the preview theme.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.R
import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
fun TestTimeoutDialog(onConfirm: () -> Unit) = AlertDialog(
    onDismissRequest = onConfirm,
    confirmButton = {
        Button(onClick = onConfirm, content = {
            Text(stringResource(R.string.dialog_button_ok))
        })
    },
    title = { Text(stringResource(R.string.time_limit_exceeded)) },
    text = { Text(stringResource(R.string.test_timeout_message)) })

@Preview
@Composable
private fun TestTimeoutDialogPreview() {
    AppThemePreview {
        // An empty callback suffices because the preview holds no state that would hide the
        // dialog.
        TestTimeoutDialog () {}
    }
}
