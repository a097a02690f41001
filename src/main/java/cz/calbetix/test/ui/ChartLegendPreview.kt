/*
 * Composable lambda that fills all available space with the current Material theme's background
 * color and centers a ChartLegend, called with no arguments, inside it.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

val chartLegendPreview: @Composable () -> Unit = {
  Box(modifier = Modifier.background(color = MaterialTheme.colorScheme.background).fillMaxSize(),
      contentAlignment = Alignment.Center) {
    ChartLegend()
  }
}
