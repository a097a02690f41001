package cz.calbetix.test.ui

import K.a_2
import M.p_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Uses p_2's vector; the null description marks the icon as decorative.
 */
object QuestionVideoLambda3 {
    @JvmStatic
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Icon(`imageVector`= p_2.a(a_2.b_2.a), `contentDescription`= null)
    }
}
