/*
 * Checks that links inside a question's explanation open the right target: a law reference opens
 * the law scrolled to its paragraph, and a card reference shows the card in a sheet.
 */
package cz.calbetix.test

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ExplanationLinksTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Opens the group and the question, then performs OnClick on the first clickable node under
     * the text containing text. The search uses the unmerged tree, so the link is found as its own
     * node rather than merged into its parent.
     */
    private fun openExplanation(group: String, question: String, text: String) {
        Screen.tap(rule, group)
        Screen.tap(rule, question)
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(text, substring = true)), useUnmergedTree = true)
            .onFirst().performSemanticsAction(SemanticsActions.OnClick)
        Screen.settle(rule)
    }

    @Test
    fun aLawLinkOpensTheLawAtItsParagraph() {
        Launch.main("B")
        Screen.settle(rule)
        // The paragraph is checked as absent first, so its later presence shows the link opened
        // it; the Act's opening line staying off screen shows the view jumped past the start.
        assertFalse(Screen.shows(rule, "a vehicle turning left"))
        openExplanation("Rules of the road", "When may you overtake on the right?", "Overtaking on the right")
        assertTrue(Screen.shows(rule, "a vehicle turning left"))
        assertFalse(Screen.shows(rule, "This Act governs road traffic."))
    }

    @Test
    fun aCardLinkOpensTheCardInASheet() {
        Launch.main("B")
        Screen.settle(rule)
        openExplanation("Traffic signs", "What does the sign A 1a warn of?", "warns of a dangerous bend")
        assertTrue(Screen.shows(rule, "Warns of a dangerous bend to the right."))
    }
}
