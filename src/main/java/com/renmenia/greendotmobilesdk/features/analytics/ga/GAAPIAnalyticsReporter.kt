/*
 * Adapts tracker calls to GAUseCase: report events keep their name and params, and page views
 * become a "page_view" event with a ScreenName param. Product and account setters are delegated to
 * the use case, so they fill the same state that later events read.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga

import com.renmenia.analytics.AnalyticsTracker
import com.renmenia.analytics.events.ReportEvent
import com.renmenia.core.analytics.AccountAnalytics
import com.renmenia.core.analytics.ProductAnalytics
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GAEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GAAPIAnalyticsReporter(val gaUseCase: GAUseCase): AnalyticsTracker, ProductAnalytics by gaUseCase, AccountAnalytics by gaUseCase  {
    override fun trackEvent(reportEvent: ReportEvent) {
        // Fire-and-forget: each call makes a new scope, so the method returns before the event is
        // sent.
        CoroutineScope(Dispatchers.Default).launch {
            gaUseCase.trackEvent(event = GAEvent(reportEvent.name, reportEvent.params))
        }
    }

    override fun reportPageView(pageViewName: String) {
        CoroutineScope(Dispatchers.Default).launch {
            gaUseCase.trackEvent(GAEvent("page_view", HashMap<String, String>().also {
                it["ScreenName"] = pageViewName
            }))
        }
    }

}
