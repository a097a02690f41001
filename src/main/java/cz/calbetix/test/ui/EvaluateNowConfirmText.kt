/*
 * Composable lambda with no RowScope receiver that shows the evaluateNowConfirm string resource as
 * Text.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

val evaluateNowConfirmText: @Composable () -> Unit = { Text(stringResource(R.string.evaluateNowConfirm)) }
