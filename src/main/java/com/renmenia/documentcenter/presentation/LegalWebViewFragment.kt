package com.renmenia.documentcenter.presentation

import android.net.http.SslError
import android.webkit.WebResourceError
import com.renmenia.commonui.presentation.WebViewFragment
import com.renmenia.core.analytics.AnalyticsTracker
import org.koin.core.component.inject

class LegalWebViewFragment : WebViewFragment() {
    private val analytics: AnalyticsTracker by inject()

    override fun onLoadFinished() {
        // Without an event name argument, no load result is reported.
        arguments?.getString("bundle_key_event_type_name")?.let {
            analytics.reportEvent(
                category = "Document_Legal",
                event = it,
                eventDetails = "success"
            )
        }
    }

    override fun <T> onLoadError(error: T) {
        arguments?.getString("bundle_key_event_type_name")?.let {
            // Only a WebResourceError is reported as a failure, with its code; an SslError is
            // reported as "others", and any other error type reports nothing.
            val webError = error as? WebResourceError
            if (webError != null) {
                analytics.reportErrorEvent(
                    "Document_Legal",
                    it,
                    "failed",
                    webError.errorCode.toString()
                )
            } else if (error as? SslError != null) {
                analytics.reportEvent(
                    category = "Document_Legal",
                    event = it,
                    eventDetails = "others"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.getString("bundle_key_page_view_name")?.let {
            analytics.analyticsProvider.reportPageView(it)
        }
    }
}
