package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The cancel label comes from the platform's android.R strings, not the app's own.
 */
object ReportIssueDialogLambda2 {
    @JvmStatic
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }
}
