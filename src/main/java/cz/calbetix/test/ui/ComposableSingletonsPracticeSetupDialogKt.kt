/*
 * Builds a setup dialog from the current practice group and counts, with no-op callbacks. A second
 * lambda places that same dialog inside a Material Surface.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import practice.PracticeState

public object ComposableSingletonsPracticeSetupDialogKt {
  public val `lambda-1`: @Composable () -> Unit =
      {
          val group = PracticeState.currentGroup()
          val counts = PracticeState.currentCounts()
          PracticeSetupDialog(
              group = group,
              summary = counts,
              onDismiss = {},
              onGroupSelected = {  }
          )
      }

  public val `lambda-2`: @Composable () -> Unit =
      {
          Surface(content = `lambda-1`)
      }
}
