package cz.calbetix.test.ui.util

import androidx.compose.runtime.DisposableEffectResult

// Nothing to release when the capture effect leaves the composition.
class CaptureDisposable: DisposableEffectResult {
    /**
     * The snapshot keeps its last view after disposal, since nothing clears it here.
     */
    override fun dispose() {
    }
}
