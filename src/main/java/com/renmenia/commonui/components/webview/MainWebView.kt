package com.renmenia.commonui.components.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The SDK's web view: a WebView with JavaScript and DOM storage on, since the SDK's web pages talk
 * to the app through a JavaScript interface and evaluateJavascript.
 */
@SuppressLint("SetJavaScriptEnabled")
open class MainWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
