/*
 * Provides a loopback HTTP server for tests that download or stream videos. start binds port 8089
 * and answers every request from one handler. bytesOf lets a test compute the expected body for a
 * name, and clearCache empties the app's video cache between tests. Callers hold the server in
 * use, so close stops it and frees the port.
 */
package cz.calbetix.test

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves the content's video URLs (http://localhost:8089/video/NAME) on this machine: each file is
 * a few kilobytes made from its name. Anything else answers 404. [requests] counts the answers.
 */
class LocalVideoServer private constructor(private val server: HttpServer) : Closeable {
    val requests = AtomicInteger()

    override fun close() = server.stop(0)

    companion object {
        const val PORT = 8089

        /** Empties the app's video cache, which the process keeps from one test to the next. */
        fun clearCache() {
            // A Kotlin by-lazy top-level property keeps its delegate in a static proxy$delegate
            // field; reading value creates the proxy if needed, and its cacheDir field gives the
            // folder whose direct files are deleted.
            val proxy = (Class.forName("cz.calbetix.test.util.VideoCacheKt").getDeclaredField("proxy\$delegate")
                .apply { isAccessible = true }.get(null) as Lazy<*>).value!!
            val dir = proxy.javaClass.getDeclaredField("cacheDir").apply { isAccessible = true }.get(proxy) as java.io.File
            dir.listFiles()?.forEach { it.delete() }
        }

        // 65,536 bytes, byte i being the name's hash plus i truncated to a byte, so the same name
        // always yields the same body.
        fun bytesOf(name: String) = ByteArray(64 * 1024) { (name.hashCode() + it).toByte() }

        fun start(): LocalVideoServer {
            // Bound to the loopback address only, with a connection backlog of 8.
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 8)
            val result = LocalVideoServer(server)
            server.createContext("/") { exchange ->
                result.requests.incrementAndGet()
                val name = exchange.requestURI.path.removePrefix("/video/")
                // Paths outside /video/ and the name missing.mp4 get a 404 with no body (length
                // -1).
                if (!exchange.requestURI.path.startsWith("/video/") || name == "missing.mp4") {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    val body = bytesOf(name)
                    exchange.responseHeaders.add("Content-Type", "video/mp4")
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
                // Both branches end the exchange here; the counter was bumped before the branch,
                // so 404 answers are counted too.
                exchange.close()
            }
            server.start()
            return result
        }
    }
}
