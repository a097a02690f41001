/*
 * Holds a view and a rectangle within it, which can be set separately and in any order. On
 * capture, it draws the whole view into a bitmap and cuts the rectangle out.
 */
package cz.calbetix.test.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Takes a picture of one area of a view: the area a composable marked with captureTarget. */
class ViewSnapshot {
    private var view: View? = null
    private var x = 0
    private var y = 0
    private var width = 0
    private var height = 0

    fun setView(view: View) {
        this.view = view
    }

    fun setArea(x: Int, y: Int, width: Int, height: Int) {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }

    /** Hands the picture on; nothing happens while the view or area is not known yet. */
    fun capture(onCaptured: (Bitmap) -> Unit) {
        val source = view ?: return
        if (width <= 0 || height <= 0 || source.width <= 0 || source.height <= 0) return
        val full = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        source.draw(Canvas(full))
        // The corner is clamped into the bitmap and the size is cut to what is left. For example,
        // in a view 1080 pixels wide, x 1000 and width 200 give a crop 80 pixels wide.
        val left = x.coerceIn(0, full.width - 1)
        val top = y.coerceIn(0, full.height - 1)
        onCaptured(Bitmap.createBitmap(full, left, top, width.coerceAtMost(full.width - left), height.coerceAtMost(full.height - top)))
    }
}
