package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Uses the platform's built-in cancel string rather than one of the app's own.
 */
val evaluateNowCancelText: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
