/*
 * Rebuilds the amount page's arguments from a navigation bundle. A missing transfer type, or one
 * of the wrong type, falls back to UNKNOWN, and a missing report stays null.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldania.core.features.p2p.TransferDebitReportingEvent

/** The amount page's arguments: the kind of transfer and the report the flow fills in. */
data class MoneyMovementAmountInputFragmentArgs(
    val transferType: MoneyMovementAmountInputFragment.AmountTransferType = MoneyMovementAmountInputFragment.AmountTransferType.UNKNOWN,
    val reportingEvent: TransferDebitReportingEvent? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoneyMovementAmountInputFragmentArgs {
            // The class loader is set before reading, so the bundle can unparcel the report's own
            // Parcelable class.
            bundle.classLoader = MoneyMovementAmountInputFragmentArgs::class.java.classLoader
            // With as?, a wrongly typed value gives null and so UNKNOWN, rather than a cast
            // failure.
            @Suppress("DEPRECATION")
            val type = bundle.getSerializable("transferType") as? MoneyMovementAmountInputFragment.AmountTransferType
                ?: MoneyMovementAmountInputFragment.AmountTransferType.UNKNOWN
            @Suppress("DEPRECATION")
            val event = bundle.getParcelable<TransferDebitReportingEvent>("reportingEvent")
            return MoneyMovementAmountInputFragmentArgs(type, event)
        }
    }
}
