/*
 * Replaces the text and places the cursor after its last character.
 */
package com.renmenia.core.extentions

import android.widget.EditText

fun EditText.setTextAndCursorEnd(query: CharSequence) {
    this.setText(query)
    this.text?.let { setSelection(it.length) }
}
