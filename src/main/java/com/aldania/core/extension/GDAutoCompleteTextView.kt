/*
 * An auto-complete field that refreshes its suggestions whenever it gains focus. After the normal
 * focus handling, it calls performFiltering with the current text, or an empty string when the
 * text is null, and keystroke code 0.
 */
package com.aldania.core.extension

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class GDAutoCompleteTextView : AppCompatAutoCompleteTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            performFiltering(text ?: "", 0)
        }
    }
}
