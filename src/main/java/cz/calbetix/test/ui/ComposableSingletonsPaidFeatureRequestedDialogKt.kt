/*
 * Keeps three reusable composable lambdas: a button label read from string resources, and two
 * dialog renderings that differ only in coin count, five versus zero.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

public object ComposableSingletonsPaidFeatureRequestedDialogKt {
  public val `lambda-1`: @Composable RowScope.() -> Unit =
      {
          Text(text = stringResource(R.string.paidFeatureDialogButton))
      }

  /**
   * Both callbacks are empty, so clicks in this rendering do nothing.
   */
  public val `lambda-2`: @Composable () -> Unit =
      {
          PaidFeatureRequestedDialog(coins = 5, {}, {})
      }

  public val `lambda-3`: @Composable () -> Unit =
      {
          PaidFeatureRequestedDialog(coins = 0, {}, {})
      }
}
