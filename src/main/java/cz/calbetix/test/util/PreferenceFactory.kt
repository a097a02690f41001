package cz.calbetix.test.util

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import cz.calbetix.test.app.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Read/write delegates over the app's default SharedPreferences. Each value is Compose state too,
 * so screens that read it recompose when it is written.
 */
object PreferenceFactory {

    private val preferences: SharedPreferences
        get() = App.instance.getSharedPreferences("${App.instance.packageName}_preferences", Context.MODE_PRIVATE)

    fun <T> preference(key: String, default: T): ReadWriteProperty<Any?, T> = Preference(key, default)

    fun <T> preferenceFromResource(keyId: Int, default: T): ReadWriteProperty<Any?, T> =
        Preference(App.instance.getString(keyId), default)

    private class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
        private val state = mutableStateOf(read())

        @Suppress("UNCHECKED_CAST")
        private fun read(): T = (preferences.all[key] as T?) ?: default

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // A wipe of the preferences file shows at the next read.
            if (!preferences.contains(key) && state.value != default) state.value = default
            return state.value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            state.value = value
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
