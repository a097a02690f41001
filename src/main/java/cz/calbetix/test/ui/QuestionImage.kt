package cz.calbetix.test.ui

import cz.calbetix.test.R
import android.preference.PreferenceManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
fun QuestionImage(question : QuestionJson) {

    /* Loads saved value for aspect ratio from preferences. */
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
    // Any stored value other than the four listed, or no stored value at all, falls back to 16:9.
    // Ratios are width over height, so "16:7" gives about 2.29 and a 360 dp wide image is drawn
    // about 157 dp tall.
    val savedAspectRatio = when (sharedPreferences.getString(stringResource(R.string.aspectRatioKey), "16:9")) {
        "16:8" -> 2f
        "16:7" -> 16f/7f
        "16:6" -> 16f / 6f
        "16:5" -> 16f / 5f
        else -> {
            /* "16:9" */
            16f / 9f
        }
    }

    /* State that decides if the QuestionZoomAndPan dialog is visible or not.
    * The QuestionImage Composable always displays the image, but the dialog
    * lays on top of it, when it's value is true. */
    var showDialog by remember { mutableStateOf(false) }

    /* The dialog is shown when the image is clicked. */
    AsyncImage(
        model = "file:///android_asset/images/" + question.imageFile,
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(savedAspectRatio)
            .clickable { showDialog = true }
    )

    /* Conditional dialog that displays on top of the image.
    * The dialog has a QuestionZoomAndPan element. */
    if (showDialog) {
        // Without usePlatformDefaultWidth = false the dialog is held to the platform's default
        // width instead of the width its content asks for.
        Dialog(
            onDismissRequest = { showDialog = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // The back action and a dismiss request both clear the same flag, so either one hides
            // the dialog.
            QuestionZoomAndPan(
                question = question,
                onClose = { showDialog = false }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun QuestionImagePreview() {
    AppThemePreview (darkTheme = true) {
    }
}
