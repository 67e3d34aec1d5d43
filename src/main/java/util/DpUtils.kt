package util

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.util.TypedValue

/**
 * Density conversions for the chat views, and a guard against double taps.
 */
object DpUtils {
    private var lastClick = 0L

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat()).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp).toInt()

    @JvmStatic
    fun toPx(context: Context?, dp: Float): Float =
        if (context == null) toPixels(dp, TypedValue.COMPLEX_UNIT_DIP) else dpToPx(context, dp)

    /** A value in the given TypedValue unit (1 dip, 2 sp) in pixels of this device. */
    @JvmStatic
    fun toPixels(value: Float, unit: Int): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

    /** True when called again within half a second of the last accepted click. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClick < 500
        if (!fast) lastClick = now
        return fast
    }
}
