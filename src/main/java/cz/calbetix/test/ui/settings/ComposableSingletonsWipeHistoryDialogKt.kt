/*
 * Holds four fixed composable lambdas: a wipe-history dialog with fixed English text and empty
 * callbacks, two RowScope text labels, and a delete icon without a content description.
 */
package cz.calbetix.test.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

internal object ComposableSingletonsWipeHistoryDialogKt {
  internal val `lambda-4`: @Composable () -> Unit = {
    WipeHistoryDialog(
        title = "Clear History",
        message = "Are you sure you want to clear all history?",
        onConfirm = {},
        onDismiss = {},
    )
  }

  /**
   * The RowScope receiver lets this fill a slot whose content is laid out in a row; the label is a
   * fixed literal.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(text = "Vymazat")
  }

  /**
   * Uses the platform's built-in cancel string, so it follows the device language, unlike the
   * literal label above.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = android.R.string.cancel))
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
  }
}
