/*
 * Forwards SDK analytics calls to Braze through the shared instance obtained from the context,
 * logging both events and page views as Braze custom events. Page views carry no properties, and
 * setAccountIdentifier switches the Braze user for the calls that follow.
 */
package com.aldania.analytics

import android.content.Context
import android.util.Log

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAccountConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAnalyticsReporting
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDReportEvent

class BrazeAnalyticsReporter(context: Context , private var enabled: Boolean = false) : GDAnalyticsReporting,
    GDAccountConfiguration {

    private val tag = "BrazeAnalyticsReporter"

    private var braze = Braze.getInstance(context)

    // Event logging stays off regardless of the constructor flag.
    override fun isEventLogEnabled(): Boolean {
        return false
    }

    override fun reportEvent(reportEvent: GDReportEvent) {
        val brazeProperties = BrazeProperties()
        val params = reportEvent.params
        // Only non-blank values are copied into the Braze properties, so an entry such as "step"
        // to "" is dropped.
        for (entry in params.entries) {
            if (entry.value.isNotBlank()) {
                brazeProperties.addProperty(entry.key, entry.value)
            }
        }
        braze.logCustomEvent(reportEvent.name, brazeProperties)
        if (isEventLogEnabled()) {
            Log.e(tag, "reportEvent Name: ${reportEvent.name} reportEvent params : $brazeProperties")
        }
    }

    override fun reportPageView(pageViewName: String) {
        braze.logCustomEvent(pageViewName, null)
        if (isEventLogEnabled()) {
            Log.e(tag, "pageViewName: $pageViewName")
        }
    }

    override fun setAccountIdentifier(accountId: String?) {
        // Null or empty ids are ignored and the current Braze user stays as is. A blank id such as
        // " " is not empty and is still passed on.
        if (accountId != null && accountId.isNotEmpty()) {
            braze.changeUser(accountId)
        }
    }
}
