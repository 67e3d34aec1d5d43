/*
 * Watches each new touch on the form, compares its screen position with the focused text field's
 * on-screen bounds, and closes the keyboard through the input method service when the touch falls
 * outside.
 */
package com.renmenia.commonui.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.inputmethod.InputMethodManager

/**
 * A form's root layout that closes the soft keyboard when a touch lands outside the focused text
 * field.
 */
open class AutoKeyboardConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only ACTION_DOWN is checked, so dragging out of the field does not close the keyboard.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focused = findFocus()
            if (focused is EditText) {
                val location = IntArray(2)
                focused.getLocationOnScreen(location)
                // Raw coordinates and getLocationOnScreen share screen space, and the edges count
                // as inside: a field at x 100 with width 200 keeps touches at 100 to 300.
                val inside = ev.rawX >= location[0] && ev.rawX <= location[0] + focused.width &&
                    ev.rawY >= location[1] && ev.rawY <= location[1] + focused.height
                if (!inside) {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(focused.windowToken, 0)
                }
            }
        }
        // The parent's decision is returned, so this check never consumes the touch or takes it
        // from children.
        return super.onInterceptTouchEvent(ev)
    }
}
