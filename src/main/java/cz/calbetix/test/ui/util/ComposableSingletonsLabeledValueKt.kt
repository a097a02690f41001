/*
 * Holds preview content for LabeledValue: a two-line label with value 42, and the same content
 * wrapped in a Surface.
 */
package cz.calbetix.test.ui.util

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsLabeledValueKt {
  @JvmField
  val lambda1: @Composable () -> Unit = @Composable {
    LabeledValue(label = "Sample Label\nTwo lines", value = "42")
  }

  @JvmField
  val lambda2: @Composable () -> Unit = @Composable {
    Surface {
      lambda1()
    }
  }
}
