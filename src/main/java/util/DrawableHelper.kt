package util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

/**
 * Corner radius and stroke of the chat's shape backgrounds, in dp.
 */
object DrawableHelper {
    @JvmStatic
    fun setCornerRadius(drawable: GradientDrawable?, radiusDp: Double) {
        drawable ?: return
        drawable.cornerRadius = (radiusDp * android.content.res.Resources.getSystem().displayMetrics.density).toFloat()
    }

    @JvmStatic
    fun applyCornerRadius(drawable: GradientDrawable?, radiusDp: Double) = setCornerRadius(drawable, radiusDp)

    /** Every shape layer gets the radius; the first (the ring) also gets the stroke width. */
    @JvmStatic
    fun setLayerRadiusAndStroke(context: Context, layers: LayerDrawable, radiusDp: Double, strokeDp: Double) {
        val density = context.resources.displayMetrics.density
        for (i in 0 until layers.numberOfLayers) {
            val layer = layers.getDrawable(i) as? GradientDrawable ?: continue
            layer.cornerRadius = (radiusDp * density).toFloat()
            if (i == 0) layers.setLayerInset(0, 0, 0, 0, 0)
            if (i > 0) {
                val inset = (strokeDp * density).toInt()
                layers.setLayerInset(i, inset, inset, inset, inset)
            }
        }
    }

    @JvmStatic
    fun applyLayerStyle(context: Context, layers: LayerDrawable, radiusDp: Double, strokeDp: Double) =
        setLayerRadiusAndStroke(context, layers, radiusDp, strokeDp)

    /** Gives a state background its own copy, so tinting it leaves other buttons alone. */
    @JvmStatic
    fun styleState(context: Context, state: StateListDrawable) {
        state.mutate()
    }
}
