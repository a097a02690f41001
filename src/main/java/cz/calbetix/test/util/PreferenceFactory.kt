/*
 * Provides property delegates that keep a value in Compose state and copy every write to the
 * default SharedPreferences. Reads come from the state, not from storage.
 */
package cz.calbetix.test.util

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import cz.calbetix.test.app.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Read/write delegates over the app's default SharedPreferences. Each value is Compose state too,
 * so screens that read it recompose when it is written.
 */
object PreferenceFactory {

    /**
     * The preferences are fetched on each use through App.instance, so the factory holds no
     * reference of its own.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    fun <T> preference(key: String, default: T): ReadWriteProperty<Any?, T> = Preference(key, default)

    fun <T> preferenceFromResource(keyId: Int, default: T): ReadWriteProperty<Any?, T> =
        Preference(App.instance.getString(keyId), default)

    private class Preference<T>(private val key: String, default: T) : ReadWriteProperty<Any?, T> {
        // The stored value is read only once, when the delegate is created, so later writes to the
        // key from elsewhere are not seen. The cast is unchecked, so a stored value of a type
        // other than T fails only where it is used.
        @Suppress("UNCHECKED_CAST")
        private val state = mutableStateOf((preferences.all[key] as T?) ?: default)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            state.value = value
            // Boolean, Int, Long and Float are stored with their own types; anything else is
            // stored as its toString text.
            preferences.edit {
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }
    }
}
