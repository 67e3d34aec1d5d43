/*
 * Clickable span that passes its own text to a callback on click and, when a color is set, paints
 * the text in that color without underline. Because the override never calls the base method, a
 * null color leaves the paint unchanged.
 */
package com.renmenia.core.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(
    val onClickCallback: ((String) -> Unit)?,
    val text: String,
    val color: Int?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Cancels input events still pending on the widget, such as a queued long press, so the
        // click does not also trigger them.
        widget.cancelPendingInputEvents()
        onClickCallback?.invoke(text)
    }

    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            ds.color = it
            ds.isUnderlineText = false
        }
    }
}
