/*
 * Reports analytics for a web view that shows legal documents. Load events are sent only when the
 * arguments carry an event type name; without it, nothing is reported. A finished load reports
 * success, a WebResourceError reports failure with its error code, and an SslError reports
 * "others". A page view name from the arguments is reported on each resume.
 */
package com.renmenia.documentcenter.presentation

import android.net.http.SslError
import android.webkit.WebResourceError
import com.renmenia.commonui.presentation.WebViewFragment
import com.renmenia.core.analytics.AnalyticsTracker
import org.koin.android.ext.android.inject

class LegalWebViewFragment : WebViewFragment() {
    private val analytics: AnalyticsTracker by inject()

    override fun onLoadFinished() {
        arguments?.getString("bundle_key_event_type_name")?.let {
            analytics.trackEvent(
                eventName = "Document_Legal",
                type = it,
                results = "success"
            )
        }
    }

    /**
     * The error type is generic, so it is tested by safe casts; any other type, or null, sends no
     * event.
     */
    override fun <T> onResult(error: T?) {
        arguments?.getString("bundle_key_event_type_name")?.let {
            // WebResourceError is tested first; its numeric errorCode is sent as a string in the
            // fourth argument.
            val webError = error as? WebResourceError
            if (webError != null) {
                analytics.trackEvent(
                    "Document_Legal",
                    it,
                    "failed",
                    webError.errorCode.toString()
                )
            } else if (error as? SslError != null) {
                // SSL failures get their own result value and carry no error code.
                analytics.trackEvent(
                    eventName = "Document_Legal",
                    type = it,
                    results = "others"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.getString("bundle_key_page_view_name")?.let {
            analytics.reportPageView(it)
        }
    }
}
