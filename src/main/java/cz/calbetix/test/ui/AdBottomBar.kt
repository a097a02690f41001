/*
 * Shows a full-width banner ad at the bottom of a screen. At runtime, AndroidView creates an
 * AdView through createAdView, which sets the banner size and the unit id from resources and hands
 * the view to AdManager to load. In inspection mode, a red placeholder text is shown instead, and
 * the early return keeps the real AdView out of previews.
 */
package cz.calbetix.test.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import cz.calbetix.test.util.AdManager
import cz.calbetix.test.R

/**
 * Bottom bar with a banner ad view
 * Shows placeholder in inspection mode, real ad at runtime
 */
@Composable
fun AdBottomBar(
    modifier: Modifier = Modifier
) {
    val isInEditMode = LocalInspectionMode.current

    if (isInEditMode) {
        Text(
            text = "Google Advert Here",
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Red)
                .padding(horizontal = 2.dp, vertical = 12.dp),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        return
    }

    // The factory runs only when the view is first created, so the ad is requested once per view,
    // not on every recomposition.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { ctx -> createAdView(ctx) }
    )
}

private fun createAdView(context: Context): AdView {
    return AdView(context).apply {
        // The size and unit id are set before AdManager.loadAd, because an AdView needs both
        // before a load.
        adSize = AdSize.BANNER
        adUnitId = context.getString(R.string.google_banner_full_id)
        AdManager.loadAd(this)
    }
}

@Composable
@Preview(showBackground = true)
fun AdBottomBarPreview() {
    AdBottomBar()
}
