/*
 * The application class records itself in a static slot on creation. It then starts ads and
 * analytics and turns on Crashlytics collection. It also serves as an app-wide ViewModelStoreOwner
 * whose store is created lazily on first access.
 */
package cz.calbetix.test.app

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.calbetix.test.util.AdManager
import cz.calbetix.test.util.AnalyticsLogger

class App : Application(), ViewModelStoreOwner {

    companion object {
        private var current: App? = null

        /**
         * The !! throws a NullPointerException if instance is read before onCreate has assigned
         * current.
         */
        val instance: App
            get() = current!!
    }

    private val viewModelStoreLazy: ViewModelStore by lazy { createViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreLazy

    override fun onCreate() {
        super.onCreate()
        // This must come before any code that reads App.instance, such as ContentRepository's
        // loaders.
        current = this

        AdManager.initAds(this)
        AnalyticsLogger.initAnalytics(this)

        enableCrashlytics()
    }

    private fun enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun createViewModelStore() = ViewModelStore()
}
