/*
 * Supplies a fixed top-bar composable that reads its title from the app view model's test type
 * name, with a placeholder subtitle and a no-op navigation click.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import cz.calbetix.test.ui.viewmodel.appViewModel

public object ComposableSingletonsMyTopAppBarKt {
  public val `lambda-1`: @Composable () -> Unit =
      {
          val title = appViewModel().testTypeJson.name
          MyTopAppBar(
              title = title,
              subtitle = "Example subtitle",
              onNavigationClick = {}
          )
      }
}
