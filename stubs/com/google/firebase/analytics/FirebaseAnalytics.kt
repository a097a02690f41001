// Stand-in for Firebase Analytics: the reporting service cannot be reached here, so events are
// kept in memory only. Members are those the app calls.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle?) {
        // Only appends to the in-memory list, while the real SDK sends events to Analytics.
        events += name to (params ?: Bundle())
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_ID = "item_id"
    }

    object Event {
        const val SHARE = "share"
        const val BEGIN_CHECKOUT = "begin_checkout"
        const val SELECT_CONTENT = "select_content"
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
