package web

import android.webkit.WebView

/** Keeps a page's web view until the page goes ([release]: its loading stops and the view is destroyed). */
class WebHelper(private var webView: WebView?) {
    fun release() {
        webView?.run {
            stopLoading()
            destroy()
        }
        webView = null
    }
}
