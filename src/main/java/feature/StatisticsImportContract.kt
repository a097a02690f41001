/*
 * Exposes the statistics import through the activity result API: launching sends
 * StatisticsImporter's import intent, and the result becomes the imported test type or null.
 */
package feature

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object StatisticsImportContract : ActivityResultContract<Unit, String?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        StatisticsImporter.log("Launching statistics import")
        return StatisticsImporter.buildImportIntent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        StatisticsImporter.log("onActivityResult $resultCode")
        // Any other result code or a missing intent returns null without writing anything.
        if (resultCode == 316 && intent != null) {
            return StatisticsImporter.importFromIntent(intent)
        }
        return null
    }
}
