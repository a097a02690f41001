/*
 * Ties a composable to a remembered ViewSnapshot: captureTarget passes it the hosting view once
 * per view, and the window position and size after each layout pass.
 */
package cz.calbetix.test.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView

@Composable
fun rememberCaptureState(): ViewSnapshot {
    return remember { ViewSnapshot() }
}

@Composable
fun Modifier.captureTarget(captureState: ViewSnapshot): Modifier {
    val view = LocalView.current
    // Keyed on view, so setView runs again only if LocalView changes.
    DisposableEffect(view) {
        captureState.setView(view)
        CaptureDisposable()
    }
    return this.onGloballyPositioned { coordinates ->
        val bounds = coordinates.positionInWindow()
        // Position floats are truncated to whole pixels, e.g. x 10.7 becomes 10.
        captureState.setArea(
            bounds.x.toInt(), bounds.y.toInt(),
            coordinates.size.width, coordinates.size.height,
        )
    }
}
