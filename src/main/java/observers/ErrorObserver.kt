package observers

import android.util.Log
import androidx.lifecycle.Observer

/** Writes a page's refused call to the log ([kind]: the page, 2 the card shop order's status). */
class ErrorObserver(private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        Log.w("ErrorObserver", "page $kind: $value")
    }
}
