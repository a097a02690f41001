/*
 * Gathers the setup the UI tests repeat: preference access, a launch that skips the first-run
 * flow, and access to the live activity and its view model through an ActivityScenario.
 */
package cz.calbetix.test

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.test.viewmodel.TestViewModel
import cz.calbetix.test.activity.MainActivity
import feature.DownloadProgress
import feature.DownloadStatus
import feature.TestDownloader

/** Starts MainActivity for a user who has confirmed the disclaimer and chosen [testType]. */
object Launch {
    /**
     * A getter, so every call asks ApplicationProvider for the current application instead of
     * keeping one.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun prefs(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** With [banner] the video download is offered; otherwise it was dismissed before. */
    fun main(testType: String = "B", banner: Boolean = false): ActivityScenario<MainActivity> {
        // The download state and the video cache are the process's; each test starts anew.
        TestDownloader.state = DownloadProgress(if (banner) DownloadStatus.IDLE else DownloadStatus.DISMISSED)
        LocalVideoServer.clearCache()
        // commit makes the flag and the type present before the activity reads them at launch.
        prefs().edit().putBoolean("disclaimerUnderstood", true).putString("testType", testType).commit()
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * onActivity runs the block on the main thread and returns afterwards, so result is set before
     * it is read.
     */
    fun activity(scenario: ActivityScenario<MainActivity>): MainActivity {
        var result: MainActivity? = null
        scenario.onActivity { result = it }
        return result!!
    }

    fun viewModel(scenario: ActivityScenario<MainActivity>): TestViewModel = activity(scenario).viewModel
}
