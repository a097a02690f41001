/*
 * Defines the finish-test title as a Row-scoped composable lambda for button content, and lambda1
 * shares it.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

/**
 * Shows the finish-test title string as Row-scoped slot content.
 */
val finishTestButtonText: @Composable RowScope.() -> Unit = @Composable {
  // The string is looked up again at each composition.
  Text(stringResource(R.string.finishTestTitle))
}
