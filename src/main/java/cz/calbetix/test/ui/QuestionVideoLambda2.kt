package cz.calbetix.test.ui

import K.a_2
import M.n_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Same as lambda-1 but uses n_2's vector; the icon stays unlabelled.
 */
object QuestionVideoLambda2 {
    @JvmStatic
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = n_2.a(a_2.b_2.a), contentDescription = null)
    }
}
