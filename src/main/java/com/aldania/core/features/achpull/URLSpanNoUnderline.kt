/*
 * A URLSpan that keeps the inherited link styling but draws its text without an underline.
 */
package com.aldania.core.features.achpull

import android.text.TextPaint
import android.text.style.URLSpan

internal class URLSpanNoUnderline(url: String) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, whose default styling turns underlining on.
        ds.isUnderlineText = false
    }
}
