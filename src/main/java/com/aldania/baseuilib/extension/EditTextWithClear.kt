/*
 * Auto-complete text field that shows a clear icon in the right compound drawable slot and empties
 * the text when that icon is tapped. All visibility decisions go through setClearIconVisible,
 * which focus changes, text changes and the icon setters call; clearIconGone vetoes every request.
 * The field registers itself as its own focus listener. onTouchEvent treats a press near the right
 * edge as a clear tap only while the icon is actually shown.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R
import textwatcher.TextChangedListener

class EditTextWithClear(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs),
    View.OnFocusChangeListener {
    /**
     * Hides the icon whatever clearAlwaysVisible or the text says; like the other flags, a change
     * takes effect only at the next focus or text change or icon setter call.
     */
    var clearIconGone = false
    var clearAlwaysVisible: Boolean = false // true: the clear icon stays visible regardless of text and focus
    /**
     * An end drawable set in XML (compoundDrawables index 2) is used in place of the default clear
     * icon.
     */
    private var clearIconDrawable: Drawable? =
        compoundDrawables[2] ?: ContextCompat.getDrawable(context, R.drawable.ic_edit_text_clear)
    var showClearWithTextIsNotEmpty : Boolean = false // default: when edittext has focus with text that is not empty, show clear icon
    var disableClear : Boolean = false

    /**
     * Replacing the icon resets visibility to clearAlwaysVisible, so the icon stays hidden until
     * the next text or focus event unless that flag is true.
     */
    fun setClearIconDrawable(drawable: Drawable) {
        clearIconDrawable = drawable
        drawable.setBounds(
            0, 0, clearIconDrawable!!.intrinsicWidth,
            clearIconDrawable!!.intrinsicHeight
        )
        setClearIconVisible(clearAlwaysVisible)
    }

    fun setClearIconResourceId(resId: Int) {
        clearIconDrawable = ContextCompat.getDrawable(context, resId)
        clearIconDrawable!!.setBounds(
            0, 0, clearIconDrawable!!.intrinsicWidth,
            clearIconDrawable!!.intrinsicHeight
        )
        setClearIconVisible(clearAlwaysVisible)
    }

    fun setClearIconVisible(isVisible: Boolean) {
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            if (isVisible && !clearIconGone) clearIconDrawable else null,
            compoundDrawables[3]
        )
    }

    init {
        // Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws with whatever bounds the drawable already has.
        clearIconDrawable!!.setBounds(
            0, 0, clearIconDrawable!!.intrinsicWidth,
            clearIconDrawable!!.intrinsicHeight
        )
        setClearIconVisible(clearAlwaysVisible)
        // Assigning another onFocusChangeListener from outside replaces this one and stops
        // focus-driven icon updates.
        onFocusChangeListener = this
        addTextChangedListener(object : TextChangedListener {
            override fun onTextChanged(s: String) {
                if (!showClearWithTextIsNotEmpty) {
                    // By default the icon needs both non-empty text and focus; the else branch
                    // drops the focus requirement.
                    setClearIconVisible(s.isNotEmpty() && hasFocus() || clearAlwaysVisible)
                } else {
                    setClearIconVisible(s.isNotEmpty() || clearAlwaysVisible)
                }
            }
        })
    }

    override fun onFocusChange(v: View, focused: Boolean) {
        if (focused) {
            setClearIconVisible(text!!.length > 0 || clearAlwaysVisible)
        } else {
            setClearIconVisible(clearAlwaysVisible)
        }
    }

    /**
     * The hit zone runs from 1.5 icon widths left of the right padding to half an icon width past
     * it; width 400, paddingRight 20 and a 40 px icon give 320 to 400. A DOWN inside it is
     * consumed so the UP arrives here, and the UP clears the text and still reaches super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!disableClear) {
            if (compoundDrawables[2] != null) {
                val eventX = event.x
                val left: Double = (width - paddingRight - clearIconDrawable!!.intrinsicWidth * 1.5)
                val right: Double =
                    ((width - paddingRight).toDouble() + (clearIconDrawable!!.intrinsicWidth * 0.5))
                val bounds = eventX > left && eventX < right
                if (bounds) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        return true
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        this.setText("")
                        return super.onTouchEvent(event)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
