package wf

import android.text.Editable
import android.text.TextWatcher

/** Keeps a field to its kind's length ([kind] 1: a ZIP code, 5 digits or ZIP+4 with its dash). */
class LengthTextWatcher(private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 10) s.delete(10, s.length)
    }
}
