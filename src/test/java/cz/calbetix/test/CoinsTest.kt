/*
 * Drives a practice session through the coin limit. It seeds one remaining coin with a refresh
 * time an hour ahead and spends that coin on a single answer. It then checks that the out-of-coins
 * dialog keeps the practice from starting. Finally it moves the refresh time into the past and
 * checks that reopening a group restores the allowance and pushes the refresh time forward.
 */
package cz.calbetix.test

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import feature.nowMillis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CoinsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun coinsRunOutThenTheDialogStopsThePracticeUntilTheyRefresh() {
        // commit writes before returning, so MainActivity starts with exactly one coin and a
        // refresh time 3,600,000 ms (one hour) after now.
        Launch.prefs().edit().putInt("coinsRemaining", 1).putLong("coinsRefreshedDate", nowMillis() + 3_600_000).commit()
        val scenario = Launch.main("B")
        val vm = Launch.viewModel(scenario)
        Screen.settle(rule)
        Screen.tap(rule, "Traffic signs")
        Screen.tap(rule, "Practise")
        assertTrue(Screen.shows(rule, "1 coin left"))
        Screen.tap(rule, "Continue")
        val question = vm.testInstance!!.questions[0]
        Screen.tap(rule, question.options[0].text)
        assertEquals(0, vm.coinsRemaining)

        Screen.back(rule, Launch.activity(scenario))
        Screen.tap(rule, "Practise")
        assertTrue(Screen.shows(rule, "New coins come tomorrow"))
        Screen.tap(rule, "Close")
        // "1/" is the question counter, so its absence shows that closing the dialog did not let
        // the practice begin.
        assertFalse(Screen.shows(rule, "1/"))
        assertTrue(Screen.shows(rule, "No coins left"))

        // One millisecond before now makes the refresh due; runOnIdle makes the change on the main
        // thread while the UI is idle.
        rule.runOnIdle { vm.coinsRefreshedDate = nowMillis() - 1 }
        Screen.back(rule, Launch.activity(scenario))
        Screen.tap(rule, "Traffic signs")
        assertEquals(50, vm.coinsRemaining)
        assertTrue(vm.coinsRefreshedDate > nowMillis())
    }
}
