/*
 * Shows the policy page in a web view: the layout is inflated, its GDWebView is found by id and
 * loads the ach_pull_privacy_policy_url string.
 */
package com.aldania.core.features.achpull

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.GDWebView
import com.aldania.go2bank.R

class AchPullPolicyFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_webview, container, false)
        val webViewPage = view.findViewById<GDWebView>(R.id.gdwebview)
        // Loading starts during onCreateView, before the view is attached.
        webViewPage.loadUrl(getString(R.string.ach_pull_privacy_policy_url))
        return view
    }
}
