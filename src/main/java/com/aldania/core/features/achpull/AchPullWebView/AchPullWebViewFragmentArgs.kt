/*
 * Reads the bank-linking page's arguments out of a navigation Bundle into one immutable value. An
 * absent key reads as null for the strings and the event, false for the booleans and 0 for
 * sourceScreenId, so no key is required.
 */
package com.aldania.core.features.achpull.AchPullWebView

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent

/** The bank-linking page's navigation arguments (in the style of generated safe args); all are optional. */
data class AchPullWebViewFragmentArgs(
    val linkToken: String?,
    val mode: String?,
    val isMigration: Boolean,
    val sourceScreenId: Int,
    val externalAccountId: String?,
    val achTransferReportingEvent: MoneyMovementAchTransferAmountReportingEvent?,
    val popUpInclusive: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AchPullWebViewFragmentArgs {
            // Set before any read so the parcelable reporting event can be rebuilt with the app's
            // classes.
            bundle.classLoader = AchPullWebViewFragmentArgs::class.java.classLoader
            return AchPullWebViewFragmentArgs(
                bundle.getString("linkToken"),
                bundle.getString("mode"),
                bundle.getBoolean("isMigration"),
                bundle.getInt("sourceScreenId"),
                bundle.getString("externalAccountId"),
                bundle.getParcelable("achTransferReportingEvent"),
                bundle.getBoolean("popUpInclusive")
            )
        }
    }
}
