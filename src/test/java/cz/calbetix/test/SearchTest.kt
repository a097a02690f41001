/*
 * Exercises question search two ways: through the UI, from the main menu's search button to
 * typing, the two-step close and opening a hit, and by calling QuestionSearch.searchQuestions
 * directly on the type B and type A question sets. The UI half relies on type B holding 11
 * questions in all, and on an opened hit becoming a test of just that one question in the view
 * model.
 */
package cz.calbetix.test

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.test.viewmodel.findTestTypeJson
import cz.calbetix.test.model.JsonBasedTest
import feature.QuestionSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SearchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun searchingFromTheMainMenuListsAndOpensAResult() {
        val scenario = Launch.main("B")
        Screen.settle(rule)
        Screen.tapTag(rule, "searchButton")
        Screen.type(rule, "helicopter")
        assertTrue(Screen.shows(rule, "Nalezeno 0 otázek"))
        // Closing clears the text first, then leaves search.
        Screen.tap(rule, "Close")
        // With the text cleared, the count covers every question of type B, 11 of them.
        assertTrue(Screen.shows(rule, "Nalezeno 11 otázek"))
        Screen.tap(rule, "Close")
        assertFalse(Screen.shows(rule, "Nalezeno"))

        Screen.tapTag(rule, "searchButton")
        Screen.type(rule, "PREDNOST")
        assertTrue(Screen.shows(rule, "Nalezeno 1 otázek"))
        Screen.tap(rule, "Who has priority")
        assertTrue(Screen.shows(rule, "give way to the right"))
        // Opening a hit leaves the view model's test instance holding only that single question.
        assertEquals(1, Launch.viewModel(scenario).testInstance!!.questions.size)
    }

    @Test
    fun searchIgnoresCaseAndAccentsAndLooksAtOptionsAndCodes() {
        Launch.main("B").close()
        val test = JsonBasedTest(findTestTypeJson("B"))
        fun codes(query: String) = QuestionSearch.searchQuestions(query, test).map { it.code }
        assertEquals(listOf("R5"), codes("Přednost"))
        assertEquals(listOf("R5"), codes(" prednost "))
        assertEquals(listOf("R3"), codes("dipped HEADLIGHTS"))
        assertEquals(listOf("I2"), codes("I2"))
        // Codes match only with the exact case: I2 finds the question and i2 finds nothing, unlike
        // the case-free text match above.
        assertEquals(emptyList<String>(), codes("i2"))
        assertEquals(emptyList<String>(), codes("helicopter"))
        // Questions filtered out of a type are not found for it.
        assertEquals(emptyList<String>(), codes("helmet"))
        assertEquals(listOf("R4"), QuestionSearch.searchQuestions("helmet", JsonBasedTest(findTestTypeJson("A"))).map { it.code })
    }
}
