/*
 * A WebView tied to a Transact whose back and forward keys move through page history only while
 * navigable is true. With history in that direction, the key is consumed even when navigation is
 * blocked.
 */
package financial.atomic.view

import android.view.KeyEvent
import android.webkit.WebView
import financial.atomic.transact.Transact

class NavigableWebView(
    val transact: Transact
) : WebView(transact.context) {

    /**
     * False keeps back and forward from moving while history exists.
     */
    var navigable: Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (canGoBack()) {
                    if (navigable) goBack()
                    true
                } else super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_FORWARD -> {
                if (canGoForward()) {
                    if (navigable) goForward()
                    true
                } else super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
