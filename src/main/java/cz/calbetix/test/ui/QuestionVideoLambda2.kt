package cz.calbetix.test.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Same as lambda-1 but uses the play vector; the icon stays unlabelled.
 */
object QuestionVideoLambda2 {
    @JvmStatic
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
    }
}
