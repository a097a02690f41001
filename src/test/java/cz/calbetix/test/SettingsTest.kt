/*
 * Drives the settings screen of a type B launch and checks that its controls reach the stored
 * state. The dark-mode switch updates both the view model and the default preferences and
 * recolours the window at once. Each wipe empties only the store it names. Issue reporting starts
 * a chooser that wraps an email intent.
 */
package cz.calbetix.test

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.test.score.MockHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun openSettings() = Launch.main("B").also {
        Screen.settle(rule)
        Screen.tap(rule, "Nastavení")
    }

    @Test
    fun darkModeSwitchedInSettingsChangesTheThemeAtOnce() {
        val scenario = openSettings()
        val activity = Launch.activity(scenario)
        // Samples a pixel 5 px above the window's bottom edge, which should be opaque white in the
        // light theme and the dark colour once the switch is on.
        val y = activity.window.decorView.height - 5
        assertEquals(0xFFFFFFFF.toInt(), Screen.capture(activity).getPixel(10, y))
        Screen.tap(rule, "Dark mode")
        assertTrue(Launch.viewModel(scenario).darkMode)
        assertTrue(Launch.prefs().getBoolean("darkMode", false))
        assertEquals(0xFF3A3A3A.toInt(), Screen.capture(activity).getPixel(10, y))
    }

    @Test
    fun eachWipeClearsWhatItNamesAndKeepsTheRest() {
        val scores = Launch.prefs("question-score")
        val history = Launch.prefs("mock-history-B")
        // Seeds one score and one history entry so each wipe can be checked against the store it
        // must leave alone.
        fun fill() {
            scores.edit().putFloat("R1", 0.3f).commit()
            history.edit().putInt("1700000000000", 12).commit()
        }
        fill()
        val scenario = openSettings()
        // Each wipe asks for confirmation, so the title tap is followed by Clear.
        fun wipe(title: String) {
            Screen.tap(rule, title)
            Screen.tap(rule, "Clear")
        }
        wipe("Clear mock test history")
        assertEquals(0, history.all.size)
        assertEquals(0.3f, scores.getFloat("R1", 0f))

        fill()
        wipe("Reset hard questions")
        assertEquals(0, scores.all.size)
        assertEquals(1, history.all.size)

        fill()
        Screen.tap(rule, "Clear all data")
        // Cancelling the dialog must leave the data in place.
        Screen.tap(rule, "Cancel")
        assertEquals(1, scores.all.size)
        wipe("Clear all data")
        assertEquals(0, scores.all.size + history.all.size)
        // Waits up to 5000 ms for the reloaded history to show nothing, either as EMPTY or as a
        // zero total.
        rule.waitUntil(5000) { Launch.viewModel(scenario).loadState == MockHistory.History.EMPTY || Launch.viewModel(scenario).loadState.total == 0 }
    }

    @Test
    fun reportingAnIssueWritesAnEmailToTheReportAddress() {
        val scenario = openSettings()
        Screen.tap(rule, "Report an issue")
        val chooser = shadowOf(Launch.activity(scenario)).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(listOf("report@feedback.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Issue report 7.7.8/778", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Describe the issue:"))
        // A mailto: selector limits the chooser to email apps, while the extras carry the
        // recipient, subject and body.
        assertEquals("mailto:", email.selector!!.dataString)
    }
}
