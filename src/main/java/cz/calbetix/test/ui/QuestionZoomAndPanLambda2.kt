/*
 * Places the QuestionZoomAndPanLambda1 content inside a Surface, so it draws on the theme's
 * default surface background.
 */
package cz.calbetix.test.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object QuestionZoomAndPanLambda2 {
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = QuestionZoomAndPanLambda1.`lambda-1`)
    }
}
