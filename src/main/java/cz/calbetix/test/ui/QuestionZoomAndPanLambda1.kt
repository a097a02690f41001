/*
 * Shows QuestionZoomAndPan for a sample question, passing an empty lambda as its second argument.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import preview.SampleData

internal object QuestionZoomAndPanLambda1 {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        QuestionZoomAndPan(SampleData.question(), {})
    }
}
