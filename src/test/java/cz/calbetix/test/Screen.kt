/*
 * Compose-test helpers that find things the way a user would: by visible text, description or tag,
 * scrolling lazy lists when needed. They then click, type or press back and settle after every
 * action. settle advances the clock, waits for idle and drains the main looper, so background
 * results show before the next check. texts walks every semantics root, so dialogs count. view and
 * capture work on the Android view hierarchy instead, for embedded views and screenshots.
 */
package cz.calbetix.test

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Helpers that read, walk and photograph the app's screen as a person would see it. */
object Screen {
    /**
     * Advances the compose clock by millis (1.5 s by default) and waits; the sleep and looper
     * drain let results posted from background threads land before the final idle wait.
     */
    fun settle(rule: ComposeTestRule, millis: Long = 1500) {
        rule.mainClock.advanceTimeBy(millis)
        rule.waitForIdle()
        // Statistics load on a background dispatcher and come back to the main thread.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    /** The texts and content descriptions on screen, dialogs and popups included, in order. */
    fun texts(rule: ComposeTestRule): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
            node.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        // Blank strings are dropped so empty descriptions do not count as labels.
        return out.filter { it.isNotBlank() }
    }

    /**
     * Fails with every text on screen in the message, showing what was there instead.
     */
    private fun find(rule: ComposeTestRule, label: String): SemanticsNodeInteraction =
        reach(rule, label) ?: throw AssertionError("Nothing on screen shows \"$label\": ${texts(rule)}")

    /** The node showing [label], after scrolling a vertical list to it if need be; null if none does. */
    fun reach(rule: ComposeTestRule, label: String): SemanticsNodeInteraction? {
        lookUp(rule, label)?.let { return it }
        // Lazy lists compose only what they show: scroll one to the label, then look again.
        val lists = rule.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        for (i in lists.fetchSemanticsNodes().indices) {
            runCatching { lists[i].performScrollToNode(hasText(label, substring = true, ignoreCase = true) or hasContentDescription(label)) }
                .onSuccess { settle(rule); lookUp(rule, label)?.let { return it } }
        }
        return null
    }

    private fun lookUp(rule: ComposeTestRule, label: String): SemanticsNodeInteraction? {
        // Exact text first, then description, then test tag, then case-insensitive substring, so
        // an exact match wins over a longer text that merely contains the label; the last of the
        // matching nodes is returned.
        for (matcher in listOf(hasText(label), hasContentDescription(label), hasTestTag(label), hasText(label, substring = true, ignoreCase = true))) {
            val nodes = rule.onAllNodes(matcher, useUnmergedTree = true)
            if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes.onLast()
        }
        return null
    }

    /** Taps the last node showing [label]; a click goes to the clickable ancestor. */
    fun tap(rule: ComposeTestRule, label: String) {
        val node = find(rule, label)
        // A node below the fold of a scrolling column is scrolled into view first.
        runCatching { node.performScrollTo() }
        node.performClick()
        settle(rule)
    }

    fun tapTag(rule: ComposeTestRule, tag: String) {
        rule.onNodeWithTag(tag, useUnmergedTree = true).performClick()
        settle(rule)
    }

    fun type(rule: ComposeTestRule, text: String) {
        // Types into the last node that accepts text input.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
        settle(rule)
    }

    fun back(rule: ComposeTestRule, activity: Activity) {
        // Goes through the dispatcher, as the system back button does, on the main thread.
        rule.runOnIdle { (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        settle(rule)
    }

    /**
     * A substring match against any collected text or description.
     */
    fun shows(rule: ComposeTestRule, text: String) = texts(rule).any { it.contains(text) }

    /** The first view of [type] in the activity's window. */
    fun <T : View> view(activity: Activity, type: Class<T>): T? {
        // Depth-first in child order; the first matching view wins.
        fun View.find(): T? =
            if (type.isInstance(this)) type.cast(this)
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        return activity.window.decorView.find()
    }

    /** The activity's window with every dialog and popup window drawn over it, as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val bitmap = capture(activity)
        // mkdirs lets the PNG be written into a folder that does not exist yet.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun capture(activity: Activity): Bitmap {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // PixelCopy fills the bitmap through a handler on the main looper; idling the looper lets
        // it finish before other windows are drawn over it.
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val canvas = Canvas(bitmap)
        // Every other shown window root, such as a dialog or popup, is drawn at its screen
        // position on top of the activity's pixels.
        WindowManagerGlobal.getInstance().windowViews.filter { it !== decor && it.isShown }.forEach { view: View ->
            val location = IntArray(2).also(view::getLocationOnScreen)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
