/*
 * Holds three fixed icon lambdas for back, undo-style restart and forward. Each is built once as
 * an object property and can be passed as row-scoped content, such as a button body, so every
 * caller gets the same instance.
 */
package cz.calbetix.test.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Undo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

public object ComposableSingletonsMyStepperKt {
  /**
   * contentDescription is null, so accessibility services treat the icon as decorative. The
   * AutoMirrored variant flips the arrow in right-to-left layouts.
   */
  public val backIcon: @Composable RowScope.() -> Unit =
      {
          Icon(
              imageVector = Icons.AutoMirrored.Filled.ArrowBack,
              contentDescription = null
          )
      }

  public val restartIcon: @Composable RowScope.() -> Unit =
      {
          Icon(
              imageVector = Icons.AutoMirrored.Filled.Undo,
              contentDescription = null
          )
      }

  public val forwardIcon: @Composable RowScope.() -> Unit =
      {
          Icon(
              imageVector = Icons.AutoMirrored.Filled.ArrowForward,
              contentDescription = null
          )
      }
}
