package app.test.headers

import okhttp3.Headers
import okio.BufferedSource

/**
 * Reads HTTP header lines from a source, bounded by a total size limit.
 */
class HeaderReader(private val source: BufferedSource) {
  /**
   * One budget covers every line this reader reads and is never reset between readHeaders calls.
   */
  private var remaining = HEADER_LIMIT.toLong()

  /** Reads header lines until an empty line. */
  fun readHeaders(): Headers {
    val result = Headers.Builder()
    while (true) {
      val line = readLine()
      // The blank separator line ends the block and uses up no budget.
      if (line.isEmpty()) break
      result.add(line)
    }
    return result.build()
  }

  /** Reads a line of text. This doesn't include the trailing newline character. */
  fun readLine(): String {
    // Throws EOFException if no newline arrives within the remaining budget. After a 100-char
    // line, 262_044 remain.
    val result: String = source.readUtf8LineStrict(remaining)
    remaining -= result.length.toLong()
    return result
  }

  companion object {
    /** Maximum total number of characters read for headers (256 KiB). */
    private const val HEADER_LIMIT = 256 * 1024
  }
}
