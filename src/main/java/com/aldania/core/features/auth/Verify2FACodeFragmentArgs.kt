/*
 * Rebuilds the code page's arguments from a navigation Bundle. authType is the one required key:
 * fromBundle throws IllegalArgumentException when it is absent or not an AuthType, while a missing
 * event stays null and a missing title becomes an empty string.
 */
package com.aldania.core.features.auth

import android.os.Bundle
import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent

/** The code page's navigation arguments (in the style of generated safe args). */
data class Verify2FACodeFragmentArgs(
    val authType: Verify2FACodeFragment.AuthType,
    val achTransferReportingEvent: MoneyMovementAchTransferAmountReportingEvent?,
    val pageTitle: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Verify2FACodeFragmentArgs {
            // Set first so the parcelable event can be read with the app's classes.
            bundle.classLoader = Verify2FACodeFragmentArgs::class.java.classLoader
            val authType = bundle.getSerializable("authType") as? Verify2FACodeFragment.AuthType
                ?: throw IllegalArgumentException("Required argument \"authType\" is missing")
            @Suppress("DEPRECATION")
            val event = bundle.getParcelable<MoneyMovementAchTransferAmountReportingEvent>("achTransferReportingEvent")
            return Verify2FACodeFragmentArgs(authType, event, bundle.getString("pageTitle") ?: "")
        }
    }
}
