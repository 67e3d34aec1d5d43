/*
 * Bridges the SDK's internal analytics interfaces to a partner-supplied GDAnalyticsReporting:
 * events are copied into GDReportEvent, and page views are passed straight through.
 */
package com.renmenia.greendotmobilesdk.publicAccess.analytics

import com.renmenia.analytics.AnalyticsTracker
import com.renmenia.analytics.events.ReportEvent
import com.renmenia.core.analytics.AccountAnalytics
import com.renmenia.core.analytics.ProductAnalytics

class GDAnalyticsAdapter(val reporting: GDAnalyticsReporting) : AnalyticsTracker, AccountAnalytics, ProductAnalytics {
    override fun trackEvent(reportEvent: ReportEvent) {
        reporting.reportEvent(GDReportEvent(reportEvent.name, reportEvent.params))
    }

    override fun setAccountIdentifier(accountIdentifier: String?) {
        // Account and product calls are forwarded only if the reporter also implements the
        // matching interface; otherwise they are dropped without notice.
        if (reporting is GDAccountConfiguration) {
            reporting.setAccountIdentifier(accountIdentifier)
        }
    }

    override fun setProductConfig(key: String?, value: String?) {
        if (reporting is GDProductConfiguration) {
            reporting.setProductConfig(key, value)
        }
    }

    override fun reportPageView(pageViewName: String) {
        reporting.reportPageView(pageViewName)
    }
}
