package cz.calbetix.test.ui.util

import androidx.compose.runtime.Composable
import cz.calbetix.test.R

internal object ComposableSingletonsListCaptionKt {
  @JvmField
  val lambda1: @Composable () -> Unit = @Composable {
    // The caption text comes from the string resources, not an inline literal.
    ListCaption(R.string.SAMPLE_CAPTION)
  }
}
