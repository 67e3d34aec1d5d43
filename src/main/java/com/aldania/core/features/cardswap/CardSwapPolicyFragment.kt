/*
 * Shows the card swap privacy policy by inflating a web view layout and loading the policy URL
 * taken from string resources.
 */
package com.aldania.core.features.cardswap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.GDWebView
import com.aldania.go2bank.R

class CardSwapPolicyFragment: BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View = inflater.inflate(R.layout.fragment_webview, container, false)
        val webview = rootView.findViewById<View>(R.id.gdwebview) as GDWebView
        // JavaScript and DOM storage are turned on before loadUrl, so the page has both from its
        // first load.
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.loadUrl(getString(R.string.card_swap_privacy_policy_url))
        return rootView
    }

}
