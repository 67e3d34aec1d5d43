/*
 * Extends an auto-complete text field so that its saved state is stored under a key the caller can
 * choose instead of the view id, and so that selection changes reach a callback. Save and restore
 * look up the same key, so childViewId must match between them for the state to be found. When
 * saving is disabled, or a step throws, the default behaviour runs instead.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class GDEditText : AppCompatAutoCompleteTextView {
    var selectionChanged: ((selStart: Int, selEnd: Int) -> Unit)? = null
    private var childViewId: Int? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        try {
            if (!isSaveEnabled) {
                super.dispatchRestoreInstanceState(container)
            } else {
                // Reads the key that the save step wrote: childViewId when it is set, otherwise
                // the view id.
                val parcelable: Parcelable? = container[childViewId ?: id]
                if (parcelable != null) {
                    onRestoreInstanceState(parcelable)
                }
            }
        } catch (e: Exception) {
            // Any failure falls back to the default restore and prints the stack trace.
            super.dispatchRestoreInstanceState(container)
            e.printStackTrace()
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        try {
            val id: Int = childViewId ?: this.id
            if (!isSaveEnabled) {
                super.dispatchSaveInstanceState(container)
            } else {
                val parcelable: Parcelable? = onSaveInstanceState()
                if (parcelable != null) {
                    container.put(id, parcelable)
                }
            }
        } catch (e: Exception) {
            super.dispatchSaveInstanceState(container)
            e.printStackTrace()
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP) {
        }
        // Sends each key event through the view's normal dispatch before the input method sees it,
        // and returns that result.
        return dispatchKeyEvent(event)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Runs after super, so the callback sees the updated selection; the call is skipped while
        // no callback is set.
        selectionChanged?.invoke(selStart, selEnd)
    }

    fun setChildViewId(viewId: Int?) {
        childViewId = viewId
    }
}
