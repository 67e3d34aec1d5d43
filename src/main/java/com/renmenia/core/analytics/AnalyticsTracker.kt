/*
 * Wraps an AnalyticsManager so callers can send events, page views and account identifiers, and
 * can turn API results into event outcomes. The string-based trackEvent builds a CommonEvent and
 * sends it. handleApiResult reduces an ApiResult to "success" or "failed" plus an error code and
 * hands both to a callback. trackApiResult joins the two, so one call records an API outcome.
 */
package com.renmenia.core.analytics

import com.renmenia.analytics.AnalyticsManager
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult

class AnalyticsTracker(val analyticsManager: AnalyticsManager) {

    fun trackEvent(
        eventName: String,
        type: String? = null,
        results: String? = null,
        code: String? = null,
    ) = CommonEvent(eventName).let { event ->
        event.type = type
        event.results = results
        event.code = code
        analyticsManager.trackEvent(event)
    }

    fun track(event: NamedEvent) = analyticsManager.trackEvent(event)

    fun trackEvent(event: NamedEvent) = track(event)

    fun reportPageView(pageName: String) = analyticsManager.reportPageView(pageName)

    fun updateAccountIdentifier(accountIdentifier: String?) {
        // Only trackers that implement AccountAnalytics receive the identifier; the others are
        // skipped.
        analyticsManager.trackers.forEach { tracker ->
            (tracker as? AccountAnalytics)?.setAccountIdentifier(accountIdentifier)
        }
    }

    fun <T> handleApiResult(resultResponse: ApiResult<T>, apiResultBlock: (String, String?) -> Unit) {
        val apiResult = when(resultResponse) {
            is ApiResult.Success -> "success"
            is ApiResult.Failure -> "failed"
        }
        // Failures report the first error code, or the exception message when there is none
        val errorCode = if (resultResponse is ApiResult.Failure) {
            val apiException = resultResponse.error as? ApiException
            val firstError = apiException?.firstError
            val code = firstError?.code
            // If the error is not an ApiException with a coded first error, the message is used;
            // when that message is null, toString yields the text "null".
            if (apiException != null && firstError != null && code != null) {
                code
            } else {
                (resultResponse.error as? Throwable)?.message.toString()
            }
        } else {
            null
        }
        apiResultBlock(apiResult, errorCode)
    }

    fun <T> trackApiResult(eventName: String, type: String?, resultResponse: ApiResult<T>) {
        handleApiResult(resultResponse) { res, code -> trackEvent(eventName, type, res, code) }
    }
}
