package com.aldania.core.features.achpull.AchPullWebView

/** A linked bank's renewal refused: the page says so. */
class RenewFailedCallback(private val fragment: AchPullWebViewFragment) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (failed) fragment.showRenewFailedDialog()
    }
}
