/*
 * Clears focus from a view once it reports losing focus; null views are ignored.
 */
package com.renmenia.commonui.components

import android.view.View

object FocusClearListener: (View?, Boolean) -> Unit {
    override fun invoke(focusedView: View?, hasFocus: Boolean) {
        if (!hasFocus && focusedView != null) {
            focusedView.clearFocus()
        }
    }
}
