/*
 * Holds four composable bodies as values: two show a navigation item for a law entry, one with a
 * short title and one with a long title, and two place each of those inside a Surface.
 */
package cz.calbetix.test.ui.resources.law

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import app.law.LawEntry

/**
 * Represents singleton by holding the Composable body as a value.
 */
internal object LawNavigationItemSingletons {
  val `navigationItemLambda-1`: @Composable () -> Unit = {
    LawNavigationItem(LawEntry(1, "§ 1", "General Provisions"), {})
  }
  /**
   * The Surface gives the item a Material background and content color.
   */
  val `navigationItemLambda-2`: @Composable () -> Unit = {
    Surface(content = `navigationItemLambda-1`)
  }
  val `navigationItemLambda-3`: @Composable () -> Unit = {
    LawNavigationItem(LawEntry(2, "§ 2", "This is a very long title that should be truncated with ellipsis because it's too long to fit in one line"), {})
  }
  val `navigationItemLambda-4`: @Composable () -> Unit = {
    Surface(content = `navigationItemLambda-3`)
  }
}
