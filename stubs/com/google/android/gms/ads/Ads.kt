// Stand-in for the Google Mobile Ads SDK: no ad service is reached and no ad is ever served, so
// every load ends in onAdFailedToLoad. Members are those the app calls.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

object MobileAds {
    var initialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String)

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener = AdListener()

    /** Holds no ad, so it takes no height, as an ad view does before an ad is shown. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0)
    }

    fun loadAd(request: AdRequest) {
        // Always posts a no-fill failure to the listener and never loads an ad, unlike the real
        // AdView, which requests one from the ad service.
        post { adListener.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad service")) }
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
