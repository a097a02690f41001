/*
 * Wraps the QuestionVideoLambda4 content in a Material 3 Surface, reusing that same lambda
 * instance.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object QuestionVideoLambda5 {
    @JvmStatic
    val `lambda-5`: @Composable () -> Unit = {
        Surface(content = QuestionVideoLambda4.`lambda-4`)
    }
}
