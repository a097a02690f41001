/*
 * Supplies a RowScope slot that draws the filled pause icon with a null content description, so
 * accessibility services treat it as decorative.
 */
package cz.calbetix.test.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object QuestionVideoLambda1 {
    @JvmField
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.Pause, contentDescription = null)
    }
}
