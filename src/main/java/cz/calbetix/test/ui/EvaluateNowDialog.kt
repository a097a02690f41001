/*
 * Shows a modal confirmation asking whether to evaluate now. All four texts come from string
 * resources, and clicks and outside dismissal go to the two caller callbacks. The dialog holds no
 * state of its own. The caller decides when it is shown and must stop composing it in either
 * callback, because neither callback closes it by itself.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.R

/**
 * Both onDismissRequest (back press or tap outside) and the dismiss button call onDismiss, so
 * every way of cancelling reaches the caller through one callback.
 */
@Composable
fun EvaluateNowDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                modifier = Modifier.testTag("confirmEvaluationButton"),
                onClick = onConfirm,
            ) {
                Text(stringResource(R.string.evaluateNowConfirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.evaluateNowDismiss))
            }
        },
        title = {
            Text(stringResource(R.string.evaluateNowTitle))
        },
        text = {
            Column(
                modifier = Modifier
                    .wrapContentSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(stringResource(R.string.evaluateNowBody))
            }
        }
    )
}

@Preview
@Composable
private fun EvaluateNowDialogPreview() {
    // The preview passes no-op callbacks and wraps the dialog in AppThemePreview so it renders
    // with that theme.
    AppThemePreview {
        EvaluateNowDialog(onConfirm = {}, onDismiss = {})
    }
}
