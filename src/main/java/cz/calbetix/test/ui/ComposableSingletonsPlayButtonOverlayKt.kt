/*
 * Wraps a play button overlay of size 64 in a fixed composable lambda that takes no parameters.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

public object ComposableSingletonsPlayButtonOverlayKt {
  public val `lambda-1`: @Composable () -> Unit =
      {
          PlayButtonOverlay(size = 64)
      }
}
