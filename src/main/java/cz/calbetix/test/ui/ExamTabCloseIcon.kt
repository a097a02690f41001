/*
 * Row-scoped composable lambda drawing the filled Material Close icon; its null contentDescription
 * leaves the icon unannounced by accessibility services.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

val examTabCloseIcon: @Composable RowScope.() -> Unit = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
