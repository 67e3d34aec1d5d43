/*
 * Sends events and page views to AppsFlyer's logEvent. Each call's parameters include the stored
 * product code, program code and account identifier, plus a value from StringHolder. The
 * configuration setters overwrite a field only when given a non-null value. buildParams reads
 * those fields fresh on every report, so values set later apply only to later events.
 */
package com.renmenia.app

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAccountConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAnalyticsReporting
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDProductConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDReportEvent
import com.aldania.data.StringHolder

class AppsFlyerAnalytics(
    private val context: Context,
    private var isEventLogEnabled: Boolean = false)
    : GDAnalyticsReporting, GDProductConfiguration, GDAccountConfiguration {
    private val tag = "AppFlyerAnalytics"
    private var productCode: String = ""
    private var programCode: String = ""
    private var accountIdentifier: String = ""

    override fun reportEvent(reportEvent: GDReportEvent) {
        val params: MutableMap<String, Any> = buildParams()
        // Event params are written after the base ones, so an event key such as ProductCode
        // overrides the stored value; blank values are skipped and never override.
        reportEvent.params.forEach {
            if (it.value.isNotBlank()) {
                params[it.key] = it.value
            }
        }

        AppsFlyerLib.getInstance().logEvent(context, reportEvent.name, params)
        if (isEventLogEnabled()) {
            Log.e(tag, "reportEvent Name: ${reportEvent.name} reportEvent params : $params")
        }
    }

    override fun reportPageView(pageViewName: String) {
        // A page view is logged as an event named by pageViewName, carrying only the base params.
        AppsFlyerLib.getInstance().logEvent(context, pageViewName, buildParams())
        if (isEventLogEnabled()) {
            Log.e(tag, "pageViewName: $pageViewName")
        }
    }

    override fun setAccountIdentifier(accountIdentifier: String?) {
        // A null argument keeps the previous identifier; an empty one is stored and then left out
        // by buildParams.
        accountIdentifier?.let {
            this.accountIdentifier = it
        }

        if (isEventLogEnabled()) {
            Log.e(tag, "accountIdentifier: $accountIdentifier")
        }
    }

    override fun setProductConfig(productCode: String?, programCode: String?) {
        // Each code is updated on its own, so passing null for one keeps its old value while the
        // other changes.
        productCode?.let {
            this.productCode = it
        }
        programCode?.let {
            this.programCode = it
        }

        if (isEventLogEnabled()) {
            Log.e(tag, "productCode: $productCode programCode: $programCode")
        }
    }

    override fun isEventLogEnabled(): Boolean = false

    /**
     * Only non-empty values are added, so unset fields never appear as empty params.
     * StringHolder.getValue() is read again on every call.
     */
    private fun buildParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        if (productCode.isNotEmpty()) params["ProductCode"] = productCode
        if (programCode.isNotEmpty()) params["ProgramCode"] = programCode
        if (accountIdentifier.isNotEmpty()) params["AccountIdentifier"] = accountIdentifier
        if (StringHolder.getValue().isNotEmpty()) params["launch.ecid"] = StringHolder.getValue()
        return params
    }
}
