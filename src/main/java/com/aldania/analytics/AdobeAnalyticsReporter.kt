/*
 * Forwards SDK analytics calls to Adobe's MobileCore, sending events through trackAction and page
 * views through trackState. setProductConfig fills a map of product and program codes that both
 * report methods read on every call, so the codes apply only to reports made after they are set.
 */
package com.aldania.analytics

import android.util.Log

import com.adobe.marketing.mobile.MobileCore
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAnalyticsReporting
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDProductConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDReportEvent

class AdobeAnalyticsReporter(private var enabled: Boolean = false) : GDAnalyticsReporting, GDProductConfiguration {

    private val tag = "AdobeAnalytics"

    /**
     * Holds at most two entries, and reportPageView passes it whole as context data. A blank code
     * stored here therefore still reaches page views, though events skip it.
     */
    private var productConfig = mutableMapOf<String, String>()

    // Event logging stays off regardless of the constructor flag.
    override fun isEventLogEnabled(): Boolean {
        return false
    }

    override fun reportEvent(reportEvent: GDReportEvent) {
        val params = reportEvent.params
        val productCode = productConfig[PRODUCT_CODE]
        if (productCode != null && productCode.isNotBlank()) {
            params[PARAM_PRODUCT_CODE] = productCode
        }

        val programCode = productConfig[PROGRAM_CODE]
        if (programCode != null && programCode.isNotBlank()) {
            params[PARAM_PROGRAM_CODE] = programCode
        }

        MobileCore.trackAction(reportEvent.name, params)
        if (isEventLogEnabled()) {
            Log.e(tag, "reportEvent Name: ${reportEvent.name} reportEvent params : $params")
        }
    }

    override fun reportPageView(pageViewName: String) {
        MobileCore.trackState(pageViewName, productConfig)
        if (isEventLogEnabled()) {
            Log.e(tag, "pageViewName: $pageViewName")
        }
    }

    override fun setProductConfig(productCode: String?, programCode: String?) {
        // A null argument keeps the earlier value, so after ("X", "P") a call with ("A", null)
        // leaves A and P. Codes can be replaced here but never removed.
        productCode?.let { productConfig[PRODUCT_CODE] = it }
        programCode?.let { productConfig[PROGRAM_CODE] = it }
        if (isEventLogEnabled()) {
            Log.e(tag, "productCode: $productCode programCode: $programCode")
        }
    }

    companion object {
        private const val PRODUCT_CODE = "ProductCode"
        private const val PARAM_PRODUCT_CODE = "ProductCode"
        private const val PROGRAM_CODE = "ProgramCode"
        private const val PARAM_PROGRAM_CODE = "ProgramCode"
    }

}
