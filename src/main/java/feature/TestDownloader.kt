/*
 * Downloads the uncached question videos of a test and publishes progress as Compose state.
 * downloadTest blocks its caller while it streams each URL through downloadFile, posting
 * DownloadProgress updates to the main thread via updateState. dismiss sets the state to
 * DISMISSED.
 */
package feature

import androidx.compose.runtime.mutableStateOf
import com.danikula.videocache.CacheListener
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.Test
import cz.calbetix.test.util.isCached
import cz.calbetix.test.util.preload
import cz.calbetix.test.util.removeListener
import cz.calbetix.test.util.toProxyUrl
import feature.DownloadStatus.COMPLETED
import feature.DownloadStatus.DISMISSED
import feature.DownloadStatus.DOWNLOADING
import feature.DownloadStatus.ERROR
import feature.DownloadStatus.IDLE
import kotlinx.collections.immutable.toImmutableList
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TestDownloader {

    /**
     * Questions of every group are looked up by number. Null and already cached URLs are dropped,
     * and toSet removes duplicates while keeping first-seen order.
     */
    fun collectMediaUrls(test: Test): List<String> {
        return test.groups
            .flatMap { it.questionNumbers.asList() }
            .map { ContentRepository.getQuestion(it).videoUrl }
            .filterNotNull()
            .filter { !it.isCached() }
            .toSet().toList().toImmutableList()
    }

    fun downloadTest(test: Test) {

        val urls = collectMediaUrls(test)

        var done = 0
        val total = urls.size

        updateState(DownloadProgress(DOWNLOADING, done, total))

        // A failed file leaves done unchanged, so 3 URLs with one failure end at 2 of 3 and report
        // ERROR. With no URLs, 0 equals 0 and the run reports COMPLETED.
        urls
            .asSequence()
            .asIterable()
            .forEach { url ->
                val downloaded = downloadFile(url) {
                    updateState(DownloadProgress(DOWNLOADING, done, total, it))
                }
                if (downloaded) {
                    updateState(DownloadProgress(DOWNLOADING, ++done, total))
                }
            }

        // The final state carries no counts, so done and total read as 0 afterwards.
        updateState(DownloadProgress(if (done == total) COMPLETED else ERROR))
    }

    private val stateHolder = mutableStateOf(DownloadProgress(IDLE))

    var state: DownloadProgress
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    /**
     * Each update is posted as a separate coroutine on the main dispatcher, so state changes after
     * this returns rather than immediately.
     */
    private fun updateState(update: DownloadProgress) {
        CoroutineScope(Dispatchers.Main).launch {
            state = update
        }
    }

    /**
     * The bytes are read to the end and discarded, while the preload callback forwards its percent
     * to onProgress. Any Throwable yields false, and the listener is removed in either case.
     */
    private fun downloadFile(url: String, onProgress: (Int) -> Unit): Boolean {
        val fullUrl = url.toProxyUrl()
        var listener: CacheListener? = null
        return try {
            val connection = URL(fullUrl).openConnection()

            @Suppress("BlockingMethodInNonBlockingContext")
            val inputStream: InputStream = connection.getInputStream()
            listener = url.preload { percentsAvailable -> onProgress(percentsAvailable) }

            val buffer = ByteArray(128 * 1024)
            // the data is only read through, the cache listener reports the progress
            inputStream.use {
                while (inputStream.read(buffer) > 0) {
                }
            }
            true
        } catch (ignored: Throwable) {
            false
        }.also {
            listener?.removeListener()
        }
    }

    /**
     * Unlike updateState, this writes state directly on the calling thread.
     */
    fun dismiss() {
        state = DownloadProgress(DISMISSED)
    }
}
