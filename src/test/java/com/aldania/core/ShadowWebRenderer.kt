package com.aldania.core

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * The start's stand-in for the web renderer, which Robolectric's phone lacks (a WebView's page would never finish
 * loading): after a WebView loads an address, its clients hear, posted as a browser answers, what a browser reports for
 * a loaded page: the WebViewClient's page started for that address, the WebChromeClient's progress 100, the
 * WebViewClient's page finished. The page itself stays blank. StartRun names it in its @Config shadows.
 */
@Implements(WebView::class)
class ShadowWebRenderer : ShadowWebView() {

    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        Handler(Looper.getMainLooper()).post {
            if (wasDestroyCalled()) return@post
            webViewClient?.onPageStarted(view, url, null)
            webChromeClient?.onProgressChanged(view, 100)
            webViewClient?.onPageFinished(view, url)
        }
    }
}
