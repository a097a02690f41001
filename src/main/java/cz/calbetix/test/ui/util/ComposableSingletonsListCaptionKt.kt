package cz.calbetix.test.ui.util

import androidx.compose.runtime.Composable
import cz.calbetix.test.AppStrings

internal object ComposableSingletonsListCaptionKt {
  @JvmField
  val lambda1: @Composable () -> Unit = @Composable {
    // The caption text comes from AppStrings, not an inline literal.
    ListCaption(AppStrings.SAMPLE_CAPTION)
  }
}
