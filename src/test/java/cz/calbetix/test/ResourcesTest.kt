/*
 * Tests the Resources tab, which is offered only to entitled users. Markdown pages render as HTML
 * in a WebView, flashcard groups nest, the law index jumps to a paragraph, and external links
 * leave the app. LawLoader finds entries and references in the bundled law. paid sets the shared
 * entitlement flag before each test and unpaid clears it after, so other classes start unpaid.
 */
package cz.calbetix.test

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.law.LawLoader
import app.law.LawReference
import cz.calbetix.test.app.App
import cz.calbetix.test.app.ResourceRepository
import cz.calbetix.test.util.EntitlementChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ResourcesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun paid() {
        EntitlementChecker.entitled = true
    }

    @After
    fun unpaid() {
        EntitlementChecker.entitled = false
    }

    private fun openResources() = Launch.main("B").also {
        Screen.settle(rule)
        Screen.tap(rule, "Resources")
    }

    @Test
    fun aMarkdownPageShowsItsHtml() {
        val scenario = openResources()
        assertFalse(Screen.shows(rule, "Driving hours"))
        Screen.tap(rule, "First aid")
        val webView = Screen.view(Launch.activity(scenario), WebView::class.java)!!
        // Robolectric's WebView does not render, so the HTML passed to loadDataWithBaseURL is
        // checked for the heading and the stylesheet link.
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<h1>First aid</h1>"))
        assertTrue(html.contains("css/markdown.css"))
    }

    @Test
    fun flashcardsOpenANestedGroupAndShowItsCards() {
        openResources()
        Screen.tap(rule, "Traffic signs")
        assertTrue(Screen.shows(rule, "Warning signs"))
        Screen.tap(rule, "Prohibition signs")
        assertTrue(Screen.shows(rule, "No lorries"))
        // A card from a sibling group stays hidden.
        assertFalse(Screen.shows(rule, "Bend to the right"))
    }

    @Test
    fun theLawIndexJumpsToAParagraph() {
        openResources()
        Screen.tap(rule, "Road Traffic Act")
        assertFalse(Screen.shows(rule, "limit is 50 km/h"))
        Screen.tapTag(rule, "lawIndexButton")
        Screen.tap(rule, "Speed")
        assertTrue(Screen.shows(rule, "limit is 50 km/h"))
        assertFalse(Screen.shows(rule, "This Act governs road traffic."))
    }

    @Test
    fun anExternalLinkSendsItsUrlOut() {
        openResources()
        Screen.tap(rule, "Exam centres")
        // The link leaves through the application context, whose shadow records the started
        // ACTION_VIEW intent.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://app.example/exam-centres", intent.dataString)
    }

    @Test
    fun withoutEntitlementTheResourcesTabIsNotOffered() {
        // Overrides paid for this test only; unpaid resets the flag afterwards anyway.
        EntitlementChecker.entitled = false
        Launch.main("B")
        Screen.settle(rule)
        assertFalse(Screen.shows(rule, "Resources"))
    }

    @Test
    fun lawLoaderFindsEntriesAndReferences() {
        // The activity is started and closed before the loader calls, which read assets through
        // App.instance.
        Launch.main("B").close()
        val law = ResourceRepository.findResource("A")
        val lines = LawLoader.loadLines(App.instance.assets, law)
        val entries = LawLoader.loadEntries(App.instance.assets, law)
        // Entries are the law's paragraphs in order; entries[3] is § 18, titled Speed, and its id
        // indexes its heading line in lines.
        assertEquals(listOf("§ 1", "§ 6", "§ 17", "§ 18", "§ 22", "§ 25", "§ 27", "§ 30"), entries.map { it.subtitle })
        assertEquals("Speed", entries[3].title)
        // Each line carries a one-letter prefix before its text; this heading starts with P, and
        // the K and L lines appear below.
        assertEquals("P§ 18", lines[entries[3].id])
        fun line(id: String?, type: String?, code: String?) = LawLoader.findReferenceIndex(lines, LawReference(id, type, code))?.let { lines[it] }
        // A reference resolves to the most specific line it names: § 17, subsection 2, point a
        // gives the point; without a point, the subsection; § 27 with only point r gives that
        // point; § 18 with subsection 9 gives the § 18 heading; an unknown § 99 gives null.
        assertEquals("La) a vehicle turning left,", line("17", "2", "a"))
        assertEquals("K(2) A driver may overtake on the right", line("17", "2", null))
        assertEquals("Lr) on grass, unless a sign allows it.", line("27", null, "r"))
        assertEquals("P§ 18", line("18", "9", null))
        assertNull(LawLoader.findReferenceIndex(lines, LawReference("99", null, null)))
    }
}
