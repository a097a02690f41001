package cz.calbetix.test.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.test.score.MockHistory
import cz.calbetix.test.AppStrings
import java.io.File

/** Shares the picture of the exam history, with its numbers as text. */
object ShareHelper {
    fun share(context: Context, bitmap: Bitmap, history: MockHistory.History) {
        val file = File(context.cacheDir, "shared/history.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val text = listOf(
            AppStrings.history_total to history.total,
            AppStrings.history_correct to history.correctCount,
            AppStrings.history_wrong to history.wrongCount,
        ).joinToString(", ") { (label, value) -> "${context.getString(label)}: $value" }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        AnalyticsLogger.logHistory(history)
        context.startActivity(Intent.createChooser(intent, context.getString(AppStrings.chooserTitle)))
    }
}
