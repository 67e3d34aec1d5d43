/*
 * A span that calls clickHandler on click and paints its text with color when one is given;
 * default link styling is not applied.
 */
package com.renmenia.commonui.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class FunctionClickableSpan(
    private val clickHandler: () -> Unit,
    private val color: Int?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickHandler.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        color?.let { ds.color = it }
    }
}
