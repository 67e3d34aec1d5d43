/*
 * Lets implementers handle only the text as a String; the default onTextChanged converts it,
 * turning null into an empty string, and the other two callbacks do nothing.
 */
package textwatcher

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that only hears the new text. */
interface TextChangedListener : TextWatcher {
    fun onTextChanged(s: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged(s?.toString() ?: "")

    override fun afterTextChanged(s: Editable?) {}
}
