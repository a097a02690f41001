/*
 * Compresses text as gzip of its UTF-8 bytes and restores it.
 */
package cz.calbetix.test.util

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Gzip of the UTF-8 text; decompress is the inverse of compress. */
object StatisticsCompressor {
    fun compress(text: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        // use closes the gzip stream, which writes its trailer. The bytes are read only after
        // that, or they would be incomplete.
        GZIPOutputStream(bytes).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return bytes.toByteArray()
    }

    fun decompress(data: ByteArray): String =
        GZIPInputStream(data.inputStream()).use { it.readBytes().toString(Charsets.UTF_8) }
}
