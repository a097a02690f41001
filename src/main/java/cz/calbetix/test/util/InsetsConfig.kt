/*
 * Reports whether the device runs API 29 (Android 10) or later.
 */
package cz.calbetix.test.util

import android.os.Build

/** Edge-to-edge (enableEdgeToEdge) leaves the navigation bar over the content from API 29 on. */
object InsetsConfig {
    fun useNavigationBarInsets(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
