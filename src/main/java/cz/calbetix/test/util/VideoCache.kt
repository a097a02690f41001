/*
 * Routes video URLs through one shared caching proxy, so callers can check whether a URL is
 * cached, rewrite it to a proxy URL, or watch its preload progress. preload registers a listener
 * that forwards only the percentage. The returned listener must later be passed to removeListener
 * to stop the updates.
 */
package cz.calbetix.test.util

import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import cz.calbetix.test.app.App
import java.io.File

// Local HTTP proxy that caches videos on disk, created on first use
private val proxy: HttpProxyCacheServer by lazy { createProxy() }

fun String.isCached() = proxy.isCached(this)
fun String.toProxyUrl(): String = proxy.getProxyUrl(this)

fun String.preload(loaded: (Int) -> Unit): CacheListener {
    val listener = CacheListener { file, url, percentsAvailable ->
        onPreloadProgress(loaded, file, url, percentsAvailable)
    }
    proxy.registerCacheListener(listener, this)
    return listener
}

fun CacheListener.removeListener() {
    proxy.unregisterCacheListener(this)
}

private fun onPreloadProgress(
    loaded: (Int) -> Unit,
    file: File,
    url: String,
    percentsAvailable: Int
) {
    loaded(percentsAvailable)
}

/**
 * The cache is capped at 1024³ bytes (1 GiB) in a video-cache folder under the app's files
 * directory. App.instance must exist before the first use.
 */
private fun createProxy(): HttpProxyCacheServer =
    HttpProxyCacheServer.Builder(App.instance)
        .maxCacheSize(1024L * 1024L * 1024L)
        .cacheDirectory(App.instance.filesDir.resolve("video-cache"))
        .build()
