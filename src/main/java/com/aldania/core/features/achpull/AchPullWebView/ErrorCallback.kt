package com.aldania.core.features.achpull.AchPullWebView

import android.os.Bundle

/** A call of the link page that could not be made: the generic error page. */
class ErrorCallback(private val fragment: AchPullWebViewFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AchPullWebViewFragment.showGenericError(fragment, fragment.arguments ?: Bundle())
    }
}
