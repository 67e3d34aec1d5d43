/*
 * Handles a successful interest request by loading the returned URL into the fragment's web view
 * and marking the acquisition event as a success.
 */
package com.renmenia.scc.presentation.apply

import android.view.View
import com.renmenia.commonapi.domain.model.account.AppSettingsResponse

class InterestSuccessHandler(private val fragment: SCCInterestFragment) : (AppSettingsResponse) -> Unit {
    override fun invoke(appSettingsResponse: AppSettingsResponse) {
        // A null value skips the web view, but success is still recorded.
        appSettingsResponse.value?.let { url ->
            fragment.binding.webView.loadUrl(url)
            fragment.binding.webView.visibility = View.VISIBLE
        }
        fragment.acquisitionEvent?.resultsFees = "success"
        fragment.recordTapApply()
    }
}
