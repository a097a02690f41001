package cz.calbetix.test

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import cz.calbetix.test.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstScreenAfterSplashIsTheDisclaimer() {
        // Moves the test clock 1500 ms on to get past the splash, then polls for up to 5000 ms for
        // the button.
        rule.mainClock.advanceTimeBy(1500)
        rule.waitUntil(5000) { rule.onAllNodesWithText("I understand").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("I understand").assertExists()
    }
}
