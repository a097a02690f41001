package cz.calbetix.test.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Uses the replay vector; the null description marks the icon as decorative.
 */
object QuestionVideoLambda3 {
    @JvmStatic
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Icon(`imageVector`= Icons.Filled.Replay, `contentDescription`= null)
    }
}
