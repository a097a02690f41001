/*
 * Renders QuestionVideo for a sample question whose video address and image file name are
 * overwritten by apply before it is passed in.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import preview.SampleData

object QuestionVideoLambda4 {
    @JvmStatic
    val `lambda-4`: @Composable () -> Unit = {
        QuestionVideo(
            question = SampleData.question().apply {
                videoUrl = "https://video-host.example/api/testapps/autoskola/video/3719.mp4"
                imageFile = "23060003.jpg"
            }
        )
    }
}
