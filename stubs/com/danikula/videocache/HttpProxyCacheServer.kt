// Replacement for the videocache library (not served): a local HTTP proxy on 127.0.0.1 that
// fetches each origin URL once into the cache folder, serves it from there (with byte ranges),
// reports the progress to the listeners of that URL and keeps the folder under its size limit.
package com.danikula.videocache

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.concurrent.thread

class HttpProxyCacheServer private constructor(private val cacheDir: File, private val maxCacheSize: Long) {
    private val server = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "video-proxy").apply { isDaemon = true } }
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<CacheListener>>()
    private val locks = ConcurrentHashMap<String, Any>()

    init {
        cacheDir.mkdirs()
        thread(isDaemon = true, name = "video-proxy-accept") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                executor.execute { serve(socket) }
            }
        }
    }

    fun isCached(url: String): Boolean = cacheFile(url).exists()

    /**
     * Always returns the proxy address, even for a cached URL, whereas the library's one-argument
     * getProxyUrl gives a file URI for a fully cached file.
     */
    fun getProxyUrl(url: String): String =
        "http://127.0.0.1:${server.localPort}/${URLEncoder.encode(url, "UTF-8")}"

    fun registerCacheListener(listener: CacheListener, url: String) {
        listeners.getOrPut(url) { CopyOnWriteArrayList() }.add(listener)
    }

    fun unregisterCacheListener(listener: CacheListener) {
        listeners.values.forEach { it.remove(listener) }
    }

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir, digest.joinToString("") { "%02x".format(it) })
    }

    private fun serve(socket: Socket) = socket.use {
        val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val path = input.readLine()?.split(" ")?.getOrNull(1) ?: return
        val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
        val out = socket.getOutputStream()
        val url = URLDecoder.decode(path.removePrefix("/"), "UTF-8")
        val file = try {
            // The whole origin file is downloaded before the first byte is sent back, whereas the
            // library streams to the player while it caches.
            fetch(url)
        } catch (e: IOException) {
            out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        respond(out, file, headers["range"])
    }

    private fun respond(out: OutputStream, file: File, range: String?) {
        val length = file.length()
        val start = range?.removePrefix("bytes=")?.substringBefore("-")?.toLongOrNull()?.coerceIn(0, length) ?: 0L
        val end = range?.substringAfter("-", "")?.toLongOrNull()?.coerceAtMost(length - 1) ?: (length - 1)
        val status = if (range != null) "206 Partial Content" else "200 OK"
        // Content-Type is always video/mp4 here, while the library passes on the type the origin
        // reports.
        val head = StringBuilder("HTTP/1.1 $status\r\nAccept-Ranges: bytes\r\nContent-Type: video/mp4\r\n")
        head.append("Content-Length: ${(end - start + 1).coerceAtLeast(0)}\r\n")
        if (range != null) head.append("Content-Range: bytes $start-$end/$length\r\n")
        out.write(head.append("Connection: close\r\n\r\n").toString().toByteArray())
        RandomAccessFile(file, "r").use { raf ->
            raf.seek(start)
            val buffer = ByteArray(64 * 1024)
            var left = end - start + 1
            while (left > 0) {
                val read = raf.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (read < 0) break
                out.write(buffer, 0, read)
                left -= read
            }
        }
        out.flush()
    }

    /** Fetches [url] into the cache once; later calls find the file there. */
    private fun fetch(url: String): File {
        val file = cacheFile(url)
        synchronized(locks.getOrPut(url) { Any() }) {
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis())
                notify(file, url, 100)
                return file
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $url")
                val total = connection.contentLengthLong
                cacheDir.mkdirs()
                val partial = File(cacheDir, file.name + ".download")
                connection.inputStream.use { input ->
                    partial.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var loaded = 0L
                        var reported = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            loaded += read
                            val percent = if (total > 0) (loaded * 100 / total).toInt() else 0
                            if (percent != reported && percent < 100) {
                                reported = percent
                                notify(partial, url, percent)
                            }
                        }
                    }
                }
                if (!partial.renameTo(file)) throw IOException("Cannot store $url")
            } finally {
                connection.disconnect()
            }
            trim(file)
            notify(file, url, 100)
            return file
        }
    }

    private fun notify(file: File, url: String, percent: Int) {
        listeners[url]?.forEach { it.onCacheAvailable(file, url, percent) }
    }

    /** Deletes the least recently used files, never [keep], while the folder is over its limit. */
    private fun trim(keep: File) {
        val files = cacheDir.listFiles { f -> !f.name.endsWith(".download") }?.sortedBy { it.lastModified() } ?: return
        var size = files.sumOf { it.length() }
        for (f in files) {
            if (size <= maxCacheSize) break
            val length = f.length()
            if (f != keep && f.delete()) size -= length
        }
    }

    class Builder(context: Context) {
        private var cacheDirectory = File(context.cacheDir, "video-cache")
        private var maxCacheSize = 512L * 1024 * 1024

        fun maxCacheSize(bytes: Long) = apply { maxCacheSize = bytes }
        fun cacheDirectory(dir: File) = apply { cacheDirectory = dir }
        fun build() = HttpProxyCacheServer(cacheDirectory, maxCacheSize)
    }
}
