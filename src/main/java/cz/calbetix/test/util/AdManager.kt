/*
 * Shows banner ads only to users who are not entitled. loadAd sends the request, hides the view
 * and attaches a listener; a successful load calls showAd, while a failed load keeps the view
 * gone. initAds should run before loadAd.
 */
package cz.calbetix.test.util

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import cz.calbetix.test.app.App

object AdManager {
    fun initAds(app: App) = MobileAds.initialize(app)

    fun loadAd(adView: AdView) {
        if (EntitlementChecker.isEntitled()) return

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        setupAdListener(adView)
    }

    private fun setupAdListener(adView: AdView) {
        adView.visibility = View.GONE
        adView.adListener = AdHideListener(adView)
    }

    private class AdHideListener(
        private val adView: AdView
    ) : AdListener() {
        override fun onAdLoaded() = showAd(adView)
        override fun onAdFailedToLoad(error: LoadAdError) {
            adView.visibility = View.GONE
        }
    }

    fun showAd(adView: View) {
        // Only a gone view is animated, so a second onAdLoaded on a view already shown does
        // nothing. The view grows from zero height and full transparency to normal over 300 ms.
        if (adView.visibility == View.GONE) {
            adView.visibility = View.VISIBLE
            adView.alpha = 0f
            adView.scaleY = 0f

            adView.animate()
                .scaleY(1f)
                .alpha(1f)
                .setDuration(300L)
        }
    }
}
