package com.aldania.core.features.achpull.AchPullWebView

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The bank-linking page's client: the link page ends by opening a plaidlink:// address,
 * "connected" with the chosen accounts in its query (handed to [Listener.onLinkResult]) or "exit"
 * when the person leaves it.
 */
class PageWebViewClient(private val listener: Listener) : WebViewClient() {
    interface Listener {
        fun maybeRefreshAccount()
        fun handleLinkResult(data: LinkedHashMap<String, String>)
        fun onLinkResult(data: LinkedHashMap<String, String>, returnToWebView: Boolean)
        fun goBack()
        fun getRequestCode(): Int
        fun shouldShowCloseButton(): Boolean
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        request?.url?.let { open(it) } ?: false

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = url?.let { open(Uri.parse(it)) } ?: false

    private fun open(uri: Uri): Boolean {
        if (uri.scheme != "plaidlink") return false
        when (uri.host) {
            "connected" -> {
                val data = LinkedHashMap<String, String>()
                for (name in uri.queryParameterNames) data[name] = uri.getQueryParameter(name) ?: ""
                listener.onLinkResult(data, false)
            }
            "exit" -> {
                listener.maybeRefreshAccount()
                listener.goBack()
            }
        }
        return true
    }
}
