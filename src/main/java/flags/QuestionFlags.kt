/*
 * Stores one boolean flag per question number in the STAR_PREFERENCES file. A number that was
 * never set reads as false, and reset clears every flag in the file.
 */
package flags

import android.content.Context
import cz.calbetix.test.app.App

/** Starred questions, kept where the statistics transfer reads and writes them. */
object QuestionFlags {
    private val preferences
        get() = App.instance.getSharedPreferences("STAR_PREFERENCES", Context.MODE_PRIVATE)

    fun getFlag(questionNumber: String): Boolean = preferences.getBoolean(questionNumber, false)

    fun isFlagged(questionNumber: String): Boolean = getFlag(questionNumber)

    fun setFlag(questionNumber: String, flagged: Boolean) {
        preferences.edit().putBoolean(questionNumber, flagged).apply()
    }

    fun reset() {
        preferences.edit().clear().apply()
    }
}
