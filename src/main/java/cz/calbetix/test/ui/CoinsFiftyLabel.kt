/*
 * Row-scoped composable lambda that shows the fixed label "50" as Text.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val coinsFiftyLabel: @Composable RowScope.() -> Unit = { Text("50") }
