/*
 * Shows a question's image full screen and lets the user pinch-zoom and pan it, with top-bar
 * buttons to close, rotate by 90 degrees or reset. Three remembered states (scale, rotation and
 * pan offset) are written by the gesture detector and the buttons and read by the graphics layer
 * that draws the image. Each rotate button also resets zoom and pan.
 */
package cz.calbetix.test.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.RotateLeft
import androidx.compose.material.icons.automirrored.filled.RotateRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
fun QuestionZoomAndPan(
    question: QuestionJson,
    onClose: () -> Unit
) {
    // Scale is clamped to 1 to 5, so the image never shrinks below its fitted size.
    val minScale = 1f
    val maxScale = 5f

    // Remembered holders keep the values across recompositions; the delegates let the lambdas
    // below read and write them directly.
    val scaleState = remember { mutableFloatStateOf(1f) }
    var scale by scaleState
    val rotationState = remember { mutableFloatStateOf(0f) }
    var rotation by rotationState
    val panOffsetState = remember { mutableStateOf(Offset.Zero) }
    var panOffset by panOffsetState

    // System back goes to the same onClose as the close icon.
    BackHandler {
        onClose()
    }

    Scaffold(topBar = {
        MyTopAppBar(
            title = "",
            navigationIcon = Icons.Default.Close,
            onNavigationClick = onClose,
            containerColor = MaterialTheme.colorScheme.background,
            actions = listOf(
                ActionItem(
                    icon = Icons.AutoMirrored.Filled.RotateLeft,
                    onClick = { rotation -= 90f; scale = 1f; panOffset = Offset.Zero }
                ),
                ActionItem(
                    icon = Icons.AutoMirrored.Filled.RotateRight,
                    onClick = { rotation += 90f; scale = 1f; panOffset = Offset.Zero }
                ),
                ActionItem(
                    icon = Icons.Filled.Refresh,
                    onClick = { scale = 1f; rotation = 0f; panOffset = Offset.Zero }
                ),
            ),
        )
    }) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(Color.Black.copy(alpha = 0.38f))
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The image is loaded from the app's assets folder by file name, and ContentScale.Fit
            // shows the whole image before any zoom.
            AsyncImage(
                model = "file:///android_asset/images/" + question.imageFile,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // The gesture's rotation argument is ignored, so rotation only changes
                        // through the buttons.
                        detectTransformGestures { centroid, pan, zoom, _ ->
                            // Gesture values are in pixels of this layer, which lies below the top bar.
                            val widthPx = size.width.toFloat()
                            val heightPx = size.height.toFloat()
                            val oldScale = scale
                            var newScale = oldScale * zoom
                            newScale = newScale.coerceIn(minScale, maxScale)

                            // Keep the point under the gesture centroid fixed while zooming
                            val focalPoint = centroid - Offset(x = widthPx / 2f, y = heightPx / 2f)
                            // Example: on a 1000 by 1000 layer with the centroid at (750, 500),
                            // focalPoint is (250, 0). Zooming from 1 to 2 gives scaleChange 2 and
                            // focalChange (250, 0), so the pan becomes (-250, 0). That moves the
                            // point, which scaling pushed to 500 px right of centre, back to 250.
                            val scaleChange = newScale / oldScale
                            // The old offset is scaled as well, so content already panned stays
                            // under the same finger.
                            val oldOffset = panOffset * scaleChange
                            val focalChange = focalPoint * (scaleChange - 1f)
                            scale = newScale

                            // At scale 1 the limit is 0, so panning is locked. At scale 2 on a
                            // 1000 px wide layer, x may move ±500 px.
                            val maxPanX = (scale - 1f) * widthPx / 2f
                            val maxPanY = (scale - 1f) * heightPx / 2f
                            // The finger movement is added last, unscaled, because it is already
                            // in layer pixels.
                            val totalPan = oldOffset - focalChange + pan
                            // Clamping runs after every event, so zooming back to 1 forces the
                            // offset to zero.
                            panOffset = Offset(x = totalPan.x.coerceIn(-maxPanX, maxPanX), y = totalPan.y.coerceIn(-maxPanY, maxPanY))
                        }
                    }
                    .graphicsLayer {
                        // graphicsLayer scales and rotates about the layer's centre by default.
                        // That is why the focal point is measured from the layer centre.
                        scaleX = scale
                        scaleY = scale
                        // Rotation builds up without wrapping: two left taps give -180.
                        rotationZ = rotation
                        translationX = panOffset.x
                        translationY = panOffset.y
                    },
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun QuestionZoomAndPanPreview() {
    // The preview shows only the theme wrapper, with empty content.
    AppThemePreview {
    }
}
