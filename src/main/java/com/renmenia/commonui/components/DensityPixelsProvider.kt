package com.renmenia.commonui.components

import android.content.Context

/**
 * Supplies the error border width in pixels, 0 when the theme has none. A value of 2 at density 3
 * gives 6f.
 */
class DensityPixelsProvider(
    private val context: Context,
    private val formEditText: FormEditText
) : () -> Float {

    // Float values are used as they are; other numbers are treated as dp and scaled by the density.
    override fun invoke(): Float {
        val rawValue = formEditText.theme.boxErrorWidthValue()
        val value = when (rawValue) {
            null -> null
            is Float -> rawValue
            else -> rawValue.toFloat() * context.resources.displayMetrics.density
        }
        return value ?: 0f
    }
}
