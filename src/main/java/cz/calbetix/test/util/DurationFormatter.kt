/*
 * Splits the whole seconds into hours, minutes and seconds. For example, 3,725,000 ms is 3,725 s,
 * which gives 1:02:05, and 59,999 ms gives 0:59.
 */
package cz.calbetix.test.util

/** Formats milliseconds as m:ss, or h:mm:ss from an hour on; negative values count as zero. */
object DurationFormatter {
    fun format(millis: Long): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }
}
