/*
 * Exports the statistics for the current test type to whoever started this activity. When created,
 * it sets Compose content that gets the view model and, in a one-shot effect, builds the result
 * and then finishes. The exported data is turned into JSON with Gson, compressed, and attached to
 * the result intent. If the test type is empty or the export has no scores, no result is set, so
 * the caller gets the default canceled result.
 */
package cz.calbetix.test.transfer

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import com.google.gson.Gson
import cz.calbetix.test.model.extension.isScoresEmptyOrNull
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.StatisticsCompressor
import feature.StatisticsImporter
import app.test.viewmodel.TestViewModel

/**
 * Transfer Statistics activity - compresses the statistics data of the app view model
 * and returns it as the activity result, then finishes
 */
class TransferStatisticsActivity : ComponentActivity() {
    /**
     * Only a full pass calls setResult, with code 316 and the compressed data under the
     * STATISTICS_DATA_EXTRA key.
     */
    private fun buildStatisticsResult(viewModel: TestViewModel) {
        if (viewModel.testType.isEmpty()) return

        val importData = StatisticsImporter.exportData(viewModel.testType)
        if (importData.isScoresEmptyOrNull()) {
            StatisticsImporter.log("Empty statistics data")
            return
        }
        val resultIntent = Intent()
        val json = Gson().toJson(importData)
        StatisticsImporter.log("Statistics data length: ${json.length}")
        val statisticsData = StatisticsCompressor.compress(json)
        StatisticsImporter.log("Compressed data length: ${statisticsData.size}")
        resultIntent.putExtra("STATISTICS_DATA_EXTRA", statisticsData)
        setResult(316, resultIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsImporter.log("Transfer initiated")
        setContent {
            val viewModel = appViewModel()
            // Keyed on Unit, so this runs once while the content stays composed. finish() comes
            // after buildStatisticsResult so that any result is already set.
            LaunchedEffect(Unit) {
                buildStatisticsResult(viewModel)
                finish()
            }
        }
    }
}
