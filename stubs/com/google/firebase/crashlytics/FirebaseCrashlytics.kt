// Stand-in for Firebase Crashlytics: crash reports cannot be sent from here; only the collection
// switch the app sets is kept.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var isCollectionEnabled = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        // Only keeps the flag in memory, while the real setting persists.
        isCollectionEnabled = enabled
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
