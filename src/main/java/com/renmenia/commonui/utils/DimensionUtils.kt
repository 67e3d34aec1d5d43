package com.renmenia.commonui.utils

import android.content.Context
import android.text.Spanned
import android.util.TypedValue
import androidx.core.text.HtmlCompat

/** Html strings and the divider size the SDK's lists draw. */
object DimensionUtils {

    /** The string resource read as HTML (links, bold and line breaks kept as spans). */
    fun fromHtml(context: Context, id: Int): Spanned =
        HtmlCompat.fromHtml(context.getString(id), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The thickness of a list divider: 1 dp in pixels, at least 1. */
    object DimensTarget {
        fun dimenToPx(context: Context): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
                .toInt().coerceAtLeast(1)
    }
}
