package cblbase

import android.webkit.ValueCallback

/** What the agreement page's script gave back when the loan's figures were put into it ([result]). */
class ScriptResultCallback : ValueCallback<String> {
    var result: String? = null
        private set

    override fun onReceiveValue(value: String?) {
        result = value
    }
}
