/*
 * Turns app events into Firebase Analytics events, each built as a Bundle and sent through one
 * private logEvent. Nothing is recorded until initAnalytics finds Google Play services available
 * and stores the analytics instance. Before that, or on devices without the services, every log
 * call does nothing. Welcome and navigator choices share logSelectContent.
 */
package cz.calbetix.test.util

import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import cz.calbetix.test.model.json.ResourceJson
import app.test.score.MockHistory
import feature.CoinHelper

object AnalyticsLogger {

    fun logWelcome(testType: String) = logSelectContent("Welcome page", testType)
    fun logNavigator(testType: String) = logSelectContent("Navigator", testType)
    /**
     * History counts go out as a SHARE event with three integer parameters.
     */
    fun logHistory(history: MockHistory.History) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Mock test history")
        bundle.putInt("history_total", history.total)
        bundle.putInt("history_failed", history.wrongCount)
        bundle.putInt("history_success", history.correctCount)
        logEvent(FirebaseAnalytics.Event.SHARE, bundle)
    }

    fun logCheckout(coinsRemaining: Int) {
        val bundle = Bundle()
        bundle.putInt("coins_remaining", coinsRemaining)
        bundle.putInt("coins_max", CoinHelper.MAX_COINS)
        logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    fun logResource(resource: ResourceJson) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Resource " + resource.type)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, resource.title)
        bundle.putString("content_id", resource.title)
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Example: logWelcome with test type "B" sends SELECT_CONTENT with content type "Test type -
     * Welcome page", and sets both the item id and content_id to "B".
     */
    private fun logSelectContent(contentType: String, testType: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Test type - $contentType")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, testType)
        bundle.putString("content_id", testType)
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    private fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

    /**
     * Stays null when Play services are unavailable, and the null-aware call in logEvent then
     * skips sending.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun initAnalytics(ctx: Context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        }
    }
}
