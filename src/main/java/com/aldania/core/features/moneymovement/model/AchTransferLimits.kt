/*
 * Holds optional ACH transfer limits, from a single transaction up to lifetime, as nullable
 * BigDecimal values that all start null. It is Parcelable, but its parcel form is one int:
 * writeToParcel writes it, and CREATOR reads that int back before returning a fresh instance.
 */
package com.aldania.core.features.moneymovement.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class AchTransferLimits() : Parcelable {
    var perTransactionLimit: BigDecimal? = null
    var dailyLimit: BigDecimal? = null
    var monthlyLimit: BigDecimal? = null
    var yearlyLimit: BigDecimal? = null
    var lifetimeLimit: BigDecimal? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchTransferLimits?> =
            object : Parcelable.Creator<AchTransferLimits?> {
                override fun createFromParcel(`in`: Parcel): AchTransferLimits? {
                    `in`.readInt()
                    return AchTransferLimits()
                }

                override fun newArray(size: Int): Array<AchTransferLimits?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
