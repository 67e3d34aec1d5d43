/*
 * Sets WebView-wide debugging and, when given, a data directory suffix as soon as it is
 * constructed, then hands out Browser instances built on the stored context. Android rejects the
 * suffix once a WebView already exists in the process.
 */
package financial.atomic.muppet

import android.content.Context
import android.webkit.WebView

class Muppet(
    private val context: Context,
    suffix: String? = null,
    debug: Boolean = false
) {
    init {
        WebView.setWebContentsDebuggingEnabled(debug)
        if (suffix != null) {
            try {
                WebView.setDataDirectorySuffix(suffix)
            } catch (e: IllegalStateException) {
                // Ignored when the suffix can no longer be set
            }
        }
    }

    fun launch(): Browser {
        return Browser(context)
    }
}
