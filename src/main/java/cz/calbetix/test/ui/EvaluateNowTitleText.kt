/*
 * Composable lambda with a RowScope receiver, callable only within a row scope, showing the
 * evaluateNowTitle string resource.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

val evaluateNowTitleText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.evaluateNowTitle)) }
