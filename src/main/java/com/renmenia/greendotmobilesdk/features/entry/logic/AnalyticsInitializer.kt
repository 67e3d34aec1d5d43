/*
 * Builds the analytics tracker list from reporters registered on the client, then passes the auth
 * token and country code to trackers that accept product settings. configureReporters must run
 * before applyProductConfig, because the latter only reaches trackers the manager already holds.
 */
package com.renmenia.greendotmobilesdk.features.entry.logic

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.analytics.ProductAnalytics
import com.renmenia.greendotmobilesdk.features.analytics.ga.GAAPIAnalyticsReporter
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAnalyticsAdapter

class AnalyticsInitializer(
    val analyticsUtils: AnalyticsTracker,
    val gaApiAnalyticsReporter: GAAPIAnalyticsReporter
) {

    fun configureReporters(sdkConfiguration: HashMap<String, Any>) {

        // The flag must be a Boolean true. A missing key, the string "true" or any other type
        // leaves the trackers unchanged.
        if (sdkConfiguration["enableAddReporter"] as? Boolean == true) {

            // A null reporter list becomes an empty one, and each reporter is wrapped in a
            // GDAnalyticsAdapter.
            val validReporters = (GDMobileClient.analyticsReporters ?: emptyList())
                .map {
                    GDAnalyticsAdapter(it)
                }

            analyticsUtils.analyticsManager.setTrackers(
                validReporters
            )

        }

    }

    fun applyProductConfig() {
        val authToken = CommonApiConfig.authToken
        val countryCode = CommonApiConfig.countryCode
        // Trackers that do not implement ProductAnalytics are skipped.
        analyticsUtils.analyticsManager.trackers.forEach {
            if (it is ProductAnalytics)
                it.setProductConfig(
                    authToken,
                    countryCode
                )
        }
    }

}
