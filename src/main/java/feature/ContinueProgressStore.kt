/*
 * Keeps a per-group integer progress in a private preferences file, keyed by group id; a group
 * that was never saved reads as 0.
 */
package feature

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import cz.calbetix.test.app.App

object ContinueProgressStore {

    private val prefs: SharedPreferences
        get() = App.instance.getSharedPreferences("CONTINUE_FROM_PREFERENCES", Context.MODE_PRIVATE)

    fun getProgress(groupId: String): Int {
        return prefs.getInt(groupId, 0)
    }

    fun setProgress(groupId: String, progress: Int) {
        prefs.edit {
            putInt(groupId, progress)
        }
    }
}
