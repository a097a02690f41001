/*
 * Writes the bitmap as a PNG into the cache and wraps it in a FileProvider content URI. It then
 * offers the picture through a chooser, together with a line of totals built from string labels.
 */
package cz.calbetix.test.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.test.score.MockHistory
import cz.calbetix.test.R
import java.io.File

/** Shares the picture of the exam history, with its numbers as text. */
object ShareHelper {
    fun share(context: Context, bitmap: Bitmap, history: MockHistory.History) {
        // The same path is used every time, so each share overwrites the previous picture.
        val file = File(context.cacheDir, "shared/history.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match a FileProvider declared for the package whose paths include
        // this cache folder, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val text = listOf(
            R.string.history_total to history.total,
            R.string.history_correct to history.correctCount,
            R.string.history_wrong to history.wrongCount,
        ).joinToString(", ") { (label, value) -> "${context.getString(label)}: $value" }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        AnalyticsLogger.logHistory(history)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooserTitle)))
    }
}
