/*
 * Analytics callback receiver for the check deposit SDK. Each callback writes a debug line under
 * the tag "Analytics", with the callback's own name as the message.
 */
package com.renmenia.checkdeposit.ingo

import android.app.Activity
import android.content.Context
import com.renmenia.core.logger.GDLogger
import com.tordaria.ingosdk.android.manager.GoogleAnalyticsHelper

/**
 * GoogleAnalyticsHelper implementation that only logs each reported event.
 */
class IngoAnalyticsTracker : GoogleAnalyticsHelper {
    /**
     * The Context and Activity arguments in all of these overrides are ignored, so no analytics
     * service is ever called and nothing is stored.
     */
    override fun promoSuccess(context: Context) { GDLogger.debug("Analytics", "promoSuccess") }
    override fun promoFailure(context: Context) { GDLogger.debug("Analytics", "promoFailure") }
    override fun attemptedPromo(context: Context) { GDLogger.debug("Analytics", "attemptedPromo") }
    override fun positiveExperience(context: Context) { GDLogger.debug("Analytics", "positiveExperience") }
    override fun negativeExperience(context: Context) { GDLogger.debug("Analytics", "negativeExperience") }
    override fun declinedTermsAndConditions(context: Context) { GDLogger.debug("Analytics", "declinedTermsAndConditions") }
    override fun declinedPrivacyPolicy(context: Context) { GDLogger.debug("Analytics", "declinedPrivacyPolicy") }
    override fun retakeCheckImage(context: Context) { GDLogger.debug("Analytics", "retakeCheckImage") }
    override fun feeTypeSwitched(context: Context) { GDLogger.debug("Analytics", "feeTypeSwitched") }
    /**
     * Activity start and stop are logged the same way, with no reference to the Activity kept.
     */
    override fun trackActivityStart(activity: Activity) { GDLogger.debug("Analytics", "trackActivityStart") }
    override fun trackActivityStop(activity: Activity) { GDLogger.debug("Analytics", "trackActivityStop") }
}
