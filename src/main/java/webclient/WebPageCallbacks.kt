package webclient

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.aldania.go2bank.R
import org.json.JSONObject

/** The web page of [fragment] (its view gdwebview). */
private fun webViewOf(fragment: Fragment): WebView? = fragment.view?.findViewById(R.id.gdwebview)

/**
 * Hands [data] to the page's script: [kind] 0 the access token answer (JSON), 1 the device's
 * blackbox, 2 the web token answer (JSON).
 */
class WebCallbackRunnable(private val fragment: Fragment, private val data: String, private val kind: Int) : Runnable {
    override fun run() {
        val script = when (kind) {
            0 -> "receiveAccessToken($data)"
            1 -> "receiveBlackBox(${JSONObject.quote(data)})"
            else -> "receiveWebToken($data)"
        }
        webViewOf(fragment)?.evaluateJavascript(script, null)
    }
}

/** Loads each address the page's view model asks for. */
class UrlObserver(private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(value: String) {
        if (value.isNotBlank()) webViewOf(fragment)?.loadUrl(value)
    }
}

/** Hands the token the page asked for to its script; an empty one is sent as an error. */
class TokenObserver(private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(value: String) {
        val answer = JSONObject()
        answer.put("token", value)
        answer.put("error", if (value.isEmpty()) "others" else "")
        fragment.activity?.runOnUiThread(WebCallbackRunnable(fragment, answer.toString(), 2))
    }
}

/**
 * Keeps the web page's bottom above the soft keyboard: when the window's visible part changes, the
 * page is made as tall as what stays visible below its top.
 */
class GlobalLayoutListener(private val fragment: Fragment) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastVisibleBottom = 0

    override fun onGlobalLayout() {
        val webView: View = webViewOf(fragment) ?: return
        val frame = Rect()
        webView.getWindowVisibleDisplayFrame(frame)
        if (frame.bottom <= 0 || frame.bottom == lastVisibleBottom) return
        lastVisibleBottom = frame.bottom
        val location = IntArray(2)
        webView.getLocationInWindow(location)
        val height = frame.bottom - location[1]
        if (height > 0 && webView.layoutParams.height != height) {
            webView.layoutParams.height = height
            webView.requestLayout()
        }
    }
}
