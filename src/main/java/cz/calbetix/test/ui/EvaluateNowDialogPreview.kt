/*
 * Shows EvaluateNowDialog with two empty lambdas, so its callbacks do nothing.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

val evaluateNowDialogPreview: @Composable () -> Unit = {
  EvaluateNowDialog({ }, { })
}
