/*
 * Draws a full-width 16:9 box tinted with translucent black and puts a white play icon at its
 * centre, with size giving the icon's width and height in dp.
 */
package cz.calbetix.test.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
internal fun PlayButtonOverlay(
    size: Int,
) {
    // Height is set from width, so a 360dp-wide box is 202.5dp tall. Content behind it stays
    // visible through the 38% black.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .background(Color.Black.copy(alpha = 0.38f)),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(Center) overrides the box's TopStart default for this icon.
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            modifier = Modifier
                .size(size.dp)
                .align(Alignment.Center),
            tint = Color.White,
        )
    }
}

/**
 * Shows the overlay with a 40dp icon.
 */
@Preview
@Composable
fun PlayOverlayPreview() {
    AppThemePreview {
        PlayButtonOverlay(size = 40)
    }
}
