package com.renmenia.commonui.components.customviews

import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * A fill of [color] at [alpha] (0 to 1) of its opacity, fading to clear at the bottom: the area under a chart's line.
 */
fun createGradientDrawable(alpha: Float, color: Int): GradientDrawable = GradientDrawable(
    GradientDrawable.Orientation.TOP_BOTTOM,
    intArrayOf(ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt()), ColorUtils.setAlphaComponent(color, 0))
)
