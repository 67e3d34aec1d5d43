/*
 * A WebView tied to a Transact that takes over the back and forward keys. Back moves through page
 * history, and once none is left it dispatches the EXIT_AUTH event and then calls show() in a
 * coroutine on the transact's scope. Forward moves ahead only when it can.
 */
package financial.atomic.view

import android.view.KeyEvent
import android.webkit.WebView
import financial.atomic.transact.Transact
import kotlinx.coroutines.launch

class BrowserView(
    val transact: Transact
) : WebView(transact.context) {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (canGoBack()) {
                    goBack()
                } else {
                    transact._scope.launch {
                        transact.dispatchEvent(Transact.Event.EXIT_AUTH.value)
                        transact.show()
                    }
                }
                // Back is always consumed here, so default handling never sees it.
                true
            }
            KeyEvent.KEYCODE_FORWARD -> {
                if (canGoForward()) {
                    goForward()
                    true
                } else super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
