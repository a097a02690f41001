/*
 * Moves practice statistics between apps through intents. exportData reads the question scores,
 * the mock-test history for one test type and the starred questions from their preferences files
 * into an ImportDataJson. importFromIntent reads such JSON from an intent extra, given either as a
 * plain string or as compressed bytes, and writes each map back into the same files. canImport
 * checks entitlement and whether any activity resolves the import action. startImport launches
 * that action with request code 316.
 */
package feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import cz.calbetix.test.app.App
import cz.calbetix.test.model.extension.isScoresEmptyOrNull
import cz.calbetix.test.model.json.ImportDataJson
import cz.calbetix.test.util.EntitlementChecker
import cz.calbetix.test.util.StatisticsCompressor
import kotlin.math.pow
import kotlin.math.roundToInt
import cz.calbetix.test.R

object StatisticsImporter {

    fun log(msg: String) {
        // logging is disabled
    }

    /**
     * Each value is stringified and parsed, so anything other than "true" in any case is stored as
     * false; keys absent from the map are left untouched.
     */
    private fun putBooleans(map: Map<String, Any?>, sp: SharedPreferences) {
        sp.edit {
            for ((name, value) in map) {
                putBoolean(name, value.toString().toBoolean())
            }
        }
    }

    private fun putFloats(map: Map<String, Any?>, sp: SharedPreferences) {
        sp.edit {
            for ((name, value) in map) {
                putFloat(name, value.toString().toFloat())
            }
        }
    }

    /**
     * Parsing through Float truncates toward zero, so 3.7 is stored as 3.
     */
    private fun putInts(map: Map<String, Any?>, sp: SharedPreferences) {
        sp.edit {
            for ((name, value) in map) {
                putInt(name, value.toString().toFloat().toInt()) // parsed as float first, so values like "3.0" are accepted
            }
        }
    }

    /**
     * The extra is read as a string first; if it is absent, the same key is read as bytes and
     * decompressed. Only a JSON syntax error is turned into null here.
     */
    private fun getImportData(intent: Intent): ImportDataJson? {
        try {
            var data = intent.getStringExtra("STATISTICS_DATA_EXTRA")
            if (data == null) {
                val compressedData = intent.getByteArrayExtra("STATISTICS_DATA_EXTRA")
                data = StatisticsCompressor.decompress(compressedData!!)
            }
            return Gson().fromJson(data, ImportDataJson::class.java)
        } catch (e: JsonSyntaxException) {
            log("JsonSyntaxException in getImportData")
        }
        return null
    }

    /**
     * Computed in double and then narrowed: 0.456 with places 2 becomes 45.6, rounds to 46, then
     * divides back to 0.46.
     */
    private fun roundTo(value: Float, places: Int): Float {
        val power = 10.0.pow(places)
        return ((value * power).roundToInt() / power).toFloat()
    }

    /**
     * Both the entitlement and a resolvable import activity are required, and the entitlement is
     * checked first.
     */
    fun canImport(): Boolean {
        if (!EntitlementChecker.isEntitled()) {
            log("Free version, import skipped.")
            return false
        }

        return hasImportHandler()
    }

    fun buildImportIntent(): Intent = Intent(App.instance.getString(R.string.importAction))

    fun exportData(testType: String): ImportDataJson {

        val sp = App.instance.getSharedPreferences("question-score", Context.MODE_PRIVATE)

        @Suppress("unchecked_cast")
        val scores = sp.all as Map<String, Float>

        val sp1 = App.instance.getSharedPreferences("mock-history-${testType}", Context.MODE_PRIVATE)

        @Suppress("unchecked_cast")
        val mockTests = sp1.all as Map<String, Int>

        val sp2 = App.instance.getSharedPreferences("STAR_PREFERENCES", Context.MODE_PRIVATE)

        @Suppress("unchecked_cast")
        val starred = sp2.all as Map<String, Boolean>

        // Round scores to 2 decimal places
        val roundedScores = scores.map { it.key to roundTo(it.value, 2) }.toMap()

        // The test type travels with the data, so the receiving side writes the mock history to
        // the matching file.
        return ImportDataJson(testType, roundedScores.toMutableMap(), mockTests.toMutableMap(), starred.toMutableMap())
    }

    fun startImport(activity: Activity) {
        activity.startActivityForResult(buildImportIntent(), 316)
    }

    fun hasImportHandler(): Boolean {
        val importIntent = buildImportIntent()
        val resolveInfos = App.instance.packageManager.queryIntentActivities(importIntent, 0)
        return resolveInfos.isNotEmpty()
    }

    /**
     * Nothing is written unless the data parsed and has scores. Each map that is present is then
     * merged into its preferences file, and the returned test type tells the caller which test was
     * updated.
     */
    fun importFromIntent(data: Intent): String? {

        val result = getImportData(data)
        log("Processing intent = $result")

        if (result != null && !result.isScoresEmptyOrNull()) {

            val scoresSp = App.instance.getSharedPreferences("question-score", Context.MODE_PRIVATE)
            result.scores?.let { scores -> putFloats(scores, scoresSp) }

            val mockHistorySp = App.instance.getSharedPreferences("mock-history-${result.testType}", Context.MODE_PRIVATE)
            result.mockTests?.let { mockTests -> putInts(mockTests, mockHistorySp) }

            val starredSp = App.instance.getSharedPreferences("STAR_PREFERENCES", Context.MODE_PRIVATE)
            result.starred?.let { starred -> putBooleans(starred, starredSp) }

            log("Statistics import result processed")

            return result.testType
        }
        return null
    }
}
