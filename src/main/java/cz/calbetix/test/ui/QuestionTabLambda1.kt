/*
 * Shows QuestionTab with a true flag and a callback that ignores every Group it receives.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import cz.calbetix.test.model.Group

object QuestionTabLambda1 {
    @JvmStatic
    val `lambda-1`: @Composable () -> Unit = {
        QuestionTab(true) { _: Group ->
        }
    }
}
