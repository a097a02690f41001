/*
 * Looks up a drawable resource id by name in the app's package; getIdentifier also returns 0 for a
 * name it does not know.
 */
package cz.calbetix.test.util

import android.content.Context
import cz.calbetix.test.app.App

/** Finds a drawable by the name the content gives; 0 when there is none. */
object DrawableResolver {
    fun resolveDrawableId(name: String?, context: Context = App.instance): Int =
        if (name.isNullOrBlank()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
}
