/*
 * Ignores the Marker and tells the fragment's page through savePhotoResult('false') that saving
 * the photo failed.
 */
package com.renmenia.commonui.presentation

import com.renmenia.commonui.utils.Marker

class PermissionDeniedHandler(private val fragment: WebViewFragment) : (Marker) -> Unit {

    override fun invoke(receiver: Marker) {
        fragment.binding.webView.evaluateJavascript("savePhotoResult('false')", null)
    }
}
