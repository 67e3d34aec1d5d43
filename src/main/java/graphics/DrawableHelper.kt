package graphics

import android.graphics.drawable.Drawable

/** Drawing shortcuts for custom views. */
object DrawableHelper {
    /** True when drawing [drawable] would show nothing: fully transparent or with empty bounds. */
    @JvmStatic
    fun shouldSkipDrawing(drawable: Drawable): Boolean =
        drawable.alpha == 0 || drawable.bounds.isEmpty

    @JvmStatic
    fun shouldSkipDraw(drawable: Drawable): Boolean = shouldSkipDrawing(drawable)
}
