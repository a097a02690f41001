/*
 * Holds a reusable row-scoped composable lambda that renders a single "Change data" text label.
 */
package cz.calbetix.test.ui.chart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val changeDataLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Change data"
    )
}
