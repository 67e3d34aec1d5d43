package webbinding

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** Holds a page's web view while the page shows it; [release] lets it go when the page's view goes. */
class WebViewBinding(private var webView: WebView?) {
    /** Stops the page, takes the app's script bridge and clients off the web view. */
    fun release() {
        webView?.apply {
            stopLoading()
            removeJavascriptInterface("app")
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }
        webView = null
    }
}
