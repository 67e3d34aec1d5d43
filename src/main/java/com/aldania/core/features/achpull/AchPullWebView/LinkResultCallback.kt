package com.aldania.core.features.achpull.AchPullWebView

import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullLinkExternalAccountResponse

/** The accounts linked: the success page for the first of them, offering a transfer. */
class LinkResultCallback(private val fragment: AchPullWebViewFragment) : (AchPullLinkExternalAccountResponse) -> Unit {
    override fun invoke(response: AchPullLinkExternalAccountResponse) {
        val reference = response.externalbankaccountreferenceids?.firstOrNull() ?: return
        fragment.navigateToLinkSuccess(reference, fragment.linkParams ?: emptyMap(), true)
    }
}
