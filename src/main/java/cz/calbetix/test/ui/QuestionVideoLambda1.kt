package cz.calbetix.test.ui

import K.a_2
import M.m_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Row-scoped icon with a null description, so accessibility services skip it.
 */
internal object QuestionVideoLambda1 {
    @JvmField
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = m_2.a(a_2.b_2.a), contentDescription = null)
    }
}
