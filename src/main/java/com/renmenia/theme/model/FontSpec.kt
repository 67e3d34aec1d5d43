package com.renmenia.theme.model

import android.graphics.Typeface

/**
 * Size holds pixels, since loadTypeface passes sizePx converted to Float.
 */
class FontSpec(val typeface: Typeface, size: Float) {
    val size: Float

    init {
        this.size = size
    }

    /** The same size, under the name the app's views read. */
    val textSize: Float get() = size
}
