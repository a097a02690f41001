package app.test.score

import android.content.Context
import android.content.SharedPreferences
import cz.calbetix.test.app.App
import cz.calbetix.test.model.Test
import java.util.Date
import java.util.TreeMap

/**
 * Stores mock test attempt history to shared preferences
 */
object MockHistory {

    /**
     * Preference file name prefix
     */
    private const val PREFERENCE_NAME_PREFIX = "mock-history-"

    /**
     * Returns shared preferences file used by this repository
     */
    private fun getPreferences(testType: String): SharedPreferences {
        val context = App.instance
        return context.getSharedPreferences(
            PREFERENCE_NAME_PREFIX + testType,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Records a test attempt
     */
    fun recordAttempt(
        testType: String,
        correctCount: Int,
        timeOffsetInMinutes: Int = 0
    ) {
        val preferences = getPreferences(testType)
        val editor = preferences.edit()
        // use current time in ms, shifted by the given offset, as key
        val currentTime = System.currentTimeMillis() - timeOffsetInMinutes * 60 * 1000
        editor.putInt("$currentTime", correctCount)
        editor.apply()
    }

    /**
     * Attempts history
     */
    class History internal constructor(val data: List<Attempt>, val correctCount: Int) {

        /**
         * Number of failed attempts.
         */
        val wrongCount: Int
            get() = data.size - correctCount

        val total: Int
            get() = data.size

        companion object {
            @JvmStatic
            val EMPTY = History(emptyList(), 0)
        }
    }

    /**
     * A single attempt entry
     */
    class Attempt internal constructor(val date: Date, val count: Int, val isCorrect: Boolean)

    /**
     * Deletes all records
     */
    fun clear(testType: String) {
        val preferences = getPreferences(testType)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Gets attempt history for given test
     */
    @Suppress("UNCHECKED_CAST")
    fun getHistory(testType: String, test: Test): History {
        val preferences = getPreferences(testType)
        val minimumForSuccess = test.minimumForSuccess
        // create sorted map to preserve chronological order
        val sortedMap = TreeMap(preferences.all as Map<String, Int?>)
        var correctCount = 0
        val entries = sortedMap.keys.map {
            val correctCountForEntry = sortedMap[it]!!
            val date = it.toLong()
            // An attempt passes when its count reaches minimumForSuccess. correctCount counts
            // passed attempts, not answers.
            val isCorrect = correctCountForEntry >= minimumForSuccess
            if (isCorrect) correctCount++
            Attempt(Date(date), correctCountForEntry, isCorrect)
        }
        return History(entries, correctCount)
    }
}
