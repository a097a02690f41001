/*
 * Asks for confirmation before a test is finished and offers a confirm button and a dismiss
 * button. Both buttons only report the choice through their callbacks and change no state
 * themselves.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.R

/**
 * Back press, outside tap and the dismiss button all call onDismiss. The caller owns visibility
 * and must hide the dialog in both callbacks.
 */
@Composable
fun FinishTestDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                // Confirm is a filled Button, so it stands out over the text-style dismiss button
                // beside it.
                Text(stringResource(R.string.finishTestConfirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.finishTestDismiss))
            }
        },
        title = {
            Text(stringResource(R.string.finishTestTitle))
        },
        text = {
            Column(
                modifier = Modifier
                    .wrapContentSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The body sits in a Column spaced by 8 dp. With only one text, the spacing has no
                // visible effect.
                Text(stringResource(R.string.finishTestBody))
            }
        }
    )
}


/**
 * Renders the dialog inside the app's preview theme with callbacks that do nothing, so taps in the
 * preview have no effect.
 */
@Preview
@Composable
private fun FinishTestDialogPreview() {
    AppThemePreview {
        FinishTestDialog(onConfirm = {}, onDismiss = {},)
    }
}
