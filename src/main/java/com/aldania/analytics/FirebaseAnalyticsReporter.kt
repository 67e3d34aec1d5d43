/*
 * Forwards SDK analytics calls to Firebase Analytics. Product and program codes from
 * setProductConfig live in two fields that createBundle copies into every event and screen-view
 * bundle, so they apply only to calls made after they are set. Account ids, and the app instance
 * id fetched asynchronously at construction, are stored as user properties.
 */
package com.aldania.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAccountConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAnalyticsReporting
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDProductConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDReportEvent

import java.io.Serializable

class FirebaseAnalyticsReporter(context: Context, private var enabled: Boolean = false) :
    GDAnalyticsReporting, GDProductConfiguration, GDAccountConfiguration {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private var productCode = ""
    private var programCode = ""
    private val tag = "FirebaseAnalytics"

    /**
     * The listener runs only when fetching the app instance id succeeds. On failure, this class
     * never sets gd_clientID.
     */
    init {
        firebaseAnalytics.appInstanceId.addOnSuccessListener {
            firebaseAnalytics.setUserProperty("gd_clientID", it)
        }
    }

    /**
     * Builds a fresh bundle per call holding only the non-empty codes. Both fields start as "", so
     * before setProductConfig the bundle starts empty.
     */
    private fun createBundle(): Bundle {
        val bundle = Bundle().also {
            if (!productCode.isNullOrEmpty()) {
                it.putString(PARAM_PRODUCT_CODE, productCode)
            }
            if (!programCode.isNullOrEmpty()) {
                it.putString(PARAM_PROGRAM_CODE, programCode)
            }
        }
        return bundle
    }

    // Event logging stays off regardless of the constructor flag.
    override fun isEventLogEnabled(): Boolean {
        return false
    }

    override fun reportEvent(reportEvent: GDReportEvent) {
        val params = reportEvent.params
        val bundle = createBundle()
        // Event params are added after the codes, so a param keyed ProductCode or ProgramCode
        // replaces the configured value. Blank values are skipped.
        for (entry in params.entries) {
            if (entry.value.isNotBlank()) {
                bundle.putSerializable(entry.key, entry.value as Serializable)
            }
        }
        firebaseAnalytics.logEvent(reportEvent.name, bundle)
        if (isEventLogEnabled()) {
            Log.e(tag, "reportEvent Name: ${reportEvent.name} reportEvent params : $bundle")
        }
    }

    override fun reportPageView(pageViewName: String) {
        val bundle = createBundle().also {
            it.putString(FirebaseAnalytics.Param.SCREEN_NAME, pageViewName)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        if (isEventLogEnabled()) {
            Log.e(tag, "pageViewName: $bundle")
        }
    }

    override fun setAccountIdentifier(accountId: String?) {
        // A null id is passed through to both calls rather than ignored.
        firebaseAnalytics.setUserId(accountId)
        firebaseAnalytics.setUserProperty("gd_userId", accountId)
    }

    override fun setProductConfig(productCode: String?, programCode: String?) {
        productCode?.let {
            // Only the product code is also mirrored into a user property; the program code stays
            // local to the bundles.
            this.productCode = it
            firebaseAnalytics.setUserProperty("gd_cardPartner", it)
        }
        programCode?.let {
            this.programCode = it
        }
    }

    companion object {
        private const val PARAM_PRODUCT_CODE = "ProductCode"
        private const val PARAM_PROGRAM_CODE = "ProgramCode"
    }
}
