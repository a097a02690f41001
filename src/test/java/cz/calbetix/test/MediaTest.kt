/*
 * Tests video download and playback against LocalVideoServer, and the full-screen image viewer.
 * The download test lets the fetch fail while no server listens, then starts one and retries,
 * watching TestDownloader's process-wide state. The playback test checks that the player points at
 * the local proxy and that repeat reads come from the cache.
 */
package cz.calbetix.test

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import cz.calbetix.test.util.isCached
import cz.calbetix.test.util.toProxyUrl
import feature.DownloadStatus
import feature.TestDownloader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL

@RunWith(AndroidJUnit4::class)
class MediaTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The two video URLs the content links to, on the local server's port.
     */
    private val videos = listOf("http://localhost:8089/video/v1.mp4", "http://localhost:8089/video/v2.mp4")

    /**
     * Polls the shared download state for up to 10 seconds.
     */
    private fun waitFor(status: DownloadStatus) = rule.waitUntil(10_000) { TestDownloader.state.state == status }

    @Test
    fun theDownloadFailsWithoutTheServerThenFetchesEveryVideoOnceOnRetry() {
        val scenario = Launch.main("B", banner = true)
        Screen.settle(rule)
        assertTrue(Screen.shows(rule, "Download the videos"))
        Screen.tap(rule, "Download")
        // No server is listening yet, so the download ends in ERROR.
        waitFor(DownloadStatus.ERROR)
        Screen.settle(rule)
        assertTrue(Screen.shows(rule, "could not be downloaded"))

        LocalVideoServer.start().use { server ->
            Screen.tap(rule, "Retry")
            waitFor(DownloadStatus.COMPLETED)
            assertTrue(videos.all { it.isCached() })
            // Exactly two requests means each video was fetched once.
            assertEquals(2, server.requests.get())
            Screen.settle(rule)
            assertFalse(Screen.shows(rule, "Download the videos"))

            // A second run finds nothing to fetch.
            assertEquals(emptyList<String>(), TestDownloader.collectMediaUrls(Launch.viewModel(scenario).jsonBasedTest))
            TestDownloader.downloadTest(Launch.viewModel(scenario).jsonBasedTest)
            assertEquals(2, server.requests.get())
        }
    }

    @Test
    fun aVideoQuestionPlaysThroughTheProxyFromTheCache() = LocalVideoServer.start().use { server ->
        val scenario = Launch.main("B")
        Screen.settle(rule)
        Screen.tap(rule, "Traffic situations")
        Screen.tap(rule, "What should the driver do in the video?")
        // PlayerView is an Android view rather than a composable, so it is found in the window's
        // view tree.
        val player = Screen.view(Launch.activity(scenario), PlayerView::class.java)!!.player!!
        val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertEquals(videos[0].toProxyUrl(), uri)
        assertTrue(uri.startsWith("http://127.0.0.1:"))
        // Two reads through the proxy both return the server's bytes, while the server sees at
        // most one request.
        repeat(2) { assertArrayEquals(LocalVideoServer.bytesOf("v1.mp4"), URL(uri).readBytes()) }
        assertTrue(videos[0].isCached())
        assertTrue(server.requests.get() <= 1)
    }

    @Test
    fun anImageQuestionOpensFullScreenAndCloses() {
        Launch.main("B")
        Screen.settle(rule)
        Screen.tap(rule, "Traffic situations")
        Screen.tap(rule, "Which vehicle goes first at this crossroads?")
        rule.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
        Screen.settle(rule)
        // The full-screen image adds a second composition root, and closing it leaves one.
        assertEquals(2, rule.onAllNodes(isRoot()).fetchSemanticsNodes().size)
        rule.onAllNodesWithTag("navigationUp").onLast().performClick()
        Screen.settle(rule)
        assertEquals(1, rule.onAllNodes(isRoot()).fetchSemanticsNodes().size)
    }
}
