/*
 * Shows a web page in a WebView, loading the address passed in the fragment's "URL" argument once
 * the view is created.
 */
package com.aldania.core.features.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

class UrlMessageFragment : BaseFragment() {
    var url: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_url_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url = arguments?.getString("URL")
        val webView = view.findViewById<WebView>(R.id.url_message_webview)
        // With no arguments or no "URL" entry, an empty string is loaded.
        webView.loadUrl(url ?: "")
    }
}
