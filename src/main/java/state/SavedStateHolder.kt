/*
 * Keeps key-value state that can be saved into a Bundle through savedStateProvider. Plain values
 * live in regularValues, while stateFlows and providers hold live values that buildBundle folds
 * into regularValues before each save. set also writes through to any flow already registered for
 * the key.
 */
package state

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holder for Bundle-like data used for [SavedStateRegistry.SavedStateProvider], supports flows.
 * Not thread safe.
 */
class SavedStateHolder(
    initialState: Map<String, Any?> = emptyMap()
) {

    private val regularValues = initialState.toMutableMap()
    private val providers = mutableMapOf<String, SavedStateProvider>()
    private val observers = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    /**
     * A flow's value wins over the plain value unless the flow's value is null. On
     * ClassCastException the key is removed from every map and null is returned.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? {
        @Suppress("CAUGHT_EXCEPTION_FROM_ENGINE")
        return try {
            stateFlows[key]?.value ?: regularValues[key]
        } catch (castException: ClassCastException) {
            // a value that cannot be read is dropped instead of crashing
            remove(key)
            null
        } as T?
    }

    /**
     * Returns only the plain value, even when a flow held a different one.
     */
    fun remove(key: String): Any? {
        val latest = regularValues.remove(key)
        observers.remove(key)
        stateFlows.remove(key)
        return latest
    }

    operator fun set(key: String, value: Any?) {
        regularValues[key] = value
        observers[key]?.value = value
        stateFlows[key]?.value = value
    }

    /**
     * Providers are applied after flows, so for a key that has both, the provider's saved state is
     * what ends up in the bundle.
     */
    private fun buildBundle(): Bundle {
        stateFlows.keys.toList().forEach { key ->
            stateFlows[key]?.let {
                set(key, it.value)
            }
        }
        providers.keys.toList().forEach { key ->
            providers[key]?.let {
                set(key, it.saveState())
            }
        }
        return bundleOf(* regularValues.map { it.toPair() }.toTypedArray())
    }

    val savedStateProvider = SavedStateProvider { buildBundle() }
}
