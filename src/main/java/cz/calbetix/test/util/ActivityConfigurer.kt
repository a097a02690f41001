/*
 * Sets the activity's requested orientation to portrait, which the system then keeps when the
 * device is rotated.
 */
package cz.calbetix.test.util

import android.app.Activity
import android.content.pm.ActivityInfo

/** Activity setup before the first composition: the screens are laid out for portrait. */
object ActivityConfigurer {
    fun configure(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
