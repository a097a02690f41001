// Replacement for the videocache library (not served): see HttpProxyCacheServer.kt.
package com.danikula.videocache

import java.io.File

fun interface CacheListener {
    fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int)
}
