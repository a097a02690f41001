/*
 * Covers first launch and the statistics transfer. The disclaimer and type choice persist across a
 * relaunch, the drawer switches type, and an unknown stored type is reset.
 * TransferStatisticsActivity exports every store, and StatisticsImportContract writes the data
 * back. An entitled user's first run imports statistics from the other app.
 * EntitlementChecker.entitled is a shared flag, so unpaid clears it after every test.
 */
package cz.calbetix.test

import android.content.Intent
import com.google.gson.Gson
import cz.calbetix.test.model.json.ImportDataJson
import cz.calbetix.test.util.StatisticsCompressor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cz.calbetix.test.activity.MainActivity
import cz.calbetix.test.transfer.TransferStatisticsActivity
import cz.calbetix.test.util.EntitlementChecker
import feature.StatisticsImportContract
import feature.StatisticsImporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FirstRunTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun unpaid() {
        EntitlementChecker.entitled = false
    }

    @Test
    fun newUserConfirmsTheDisclaimerChoosesATypeAndRelaunchesIntoTheMainMenu() {
        // Launched directly rather than through Launch.main, so no disclaimer flag or type is
        // preset.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        Screen.settle(rule)
        assertTrue(Screen.shows(rule, "study aid"))
        Screen.tap(rule, "I understand")
        assertFalse(Screen.shows(rule, "study aid"))
        Screen.tap(rule, "Motorbike")
        assertEquals("A", Launch.viewModel(scenario).testType)
        assertTrue(Screen.shows(rule, "Rules of the road"))
        scenario.close()

        // A fresh launch shows the disclaimer answer and the chosen type survived in preferences.
        ActivityScenario.launch(MainActivity::class.java)
        Screen.settle(rule)
        assertFalse(Screen.shows(rule, "study aid"))
        assertTrue(Screen.shows(rule, "Rules of the road"))
    }

    @Test
    fun theDrawerSwitchesTheTestType() {
        val scenario = Launch.main("B")
        Screen.settle(rule)
        assertFalse(Screen.shows(rule, "Heavy vehicles"))
        Screen.tap(rule, "Truck")
        assertEquals("C", Launch.viewModel(scenario).testType)
        assertTrue(Screen.shows(rule, "Heavy vehicles"))
    }

    @Test
    fun aStoredTypeThatNoSectionKnowsIsClearedAtLaunch() {
        Launch.main("GONE")
        Screen.settle(rule)
        // The unknown type is replaced by the empty string, and the section chooser is shown.
        assertEquals("", Launch.prefs().getString("testType", null))
        assertTrue(Screen.shows(rule, "Cars and motorbikes"))
    }

    @Test
    fun statisticsGoFromTransferStatisticsActivityIntoAFreshStore() {
        // Seeds every store the export reads: the type, question scores, the B mock history and
        // the stars.
        Launch.prefs().edit().putString("testType", "B").commit()
        Launch.prefs("question-score").edit().putFloat("R1", 0.3f).putFloat("S2", -0.51f).commit()
        Launch.prefs("mock-history-B").edit().putInt("1700000000000", 12).commit()
        Launch.prefs("STAR_PREFERENCES").edit().putBoolean("S1", true).commit()

        // use closes the scenario once its result has been taken.
        val result = ActivityScenario.launchActivityForResult(TransferStatisticsActivity::class.java).use {
            Screen.settle(rule)
            it.result
        }
        // The export answers with result code 316, the same code the import test below feeds back.
        assertEquals(316, result.resultCode)
        // Wiping the stores means the values read next can only come from parsing the result.
        listOf("question-score", "mock-history-B", "STAR_PREFERENCES").forEach { Launch.prefs(it).edit().clear().commit() }

        // parseResult restores all four stores and returns the type the data carried.
        assertEquals("B", StatisticsImportContract.parseResult(result.resultCode, result.resultData))
        assertEquals(0.3f, Launch.prefs("question-score").getFloat("R1", 0f))
        assertEquals(-0.51f, Launch.prefs("question-score").getFloat("S2", 0f))
        assertEquals(12, Launch.prefs("mock-history-B").getInt("1700000000000", 0))
        assertTrue(Launch.prefs("STAR_PREFERENCES").getBoolean("S1", false))
        // Result code 0 with an empty intent yields null.
        assertNull(StatisticsImportContract.parseResult(0, Intent()))
    }

    @Test
    fun aPaidUsersImportOnFirstRunSetsTheTypeAndMovesWelcomeToTheMainMenu() {
        // Set before launch, because the import request after the disclaimer is made only for an
        // entitled user.
        EntitlementChecker.entitled = true
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        Screen.settle(rule)
        Screen.tap(rule, "I understand")
        assertTrue(Screen.shows(rule, "Cars and motorbikes"))
        val activity = Launch.activity(scenario)
        // The activity asked another app for statistics; the reply is simulated with a compressed
        // type C payload under STATISTICS_DATA_EXTRA.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StatisticsImporter.buildImportIntent().action, request.intent.action)
        val json = Gson().toJson(ImportDataJson("C", mapOf("T1" to 0.3f), mapOf("1700000000000" to 13), mapOf("T2" to true)))
        val data = Intent().putExtra("STATISTICS_DATA_EXTRA", StatisticsCompressor.compress(json))
        rule.runOnIdle { shadowOf(activity).receiveResult(request.intent, 316, data) }
        Screen.settle(rule)
        assertEquals("C", Launch.viewModel(scenario).testType)
        assertEquals("Statistics imported", ShadowToast.getTextOfLatestToast())
        assertTrue(Screen.shows(rule, "Heavy vehicles"))
        assertEquals(0.3f, Launch.prefs("question-score").getFloat("T1", 0f))
    }

    @Test
    fun theImportIsRefusedWhileUnpaidAndOfferedToAPaidUser() {
        // The activity is started and closed to bring the app up before the importer's static
        // checks.
        Launch.main("B").close()
        assertTrue(StatisticsImporter.hasImportHandler())
        // A handler exists either way; canImport also requires entitlement.
        assertFalse(StatisticsImporter.canImport())
        EntitlementChecker.entitled = true
        assertTrue(StatisticsImporter.canImport())
    }
}
