package com.aldania.baseuilib.extension

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view: scripts and DOM storage on (the app's web pages talk to the app through
 * their script bridge), zoom controls off.
 */
@SuppressLint("SetJavaScriptEnabled")
class GDWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
    }
}
