/*
 * Carries seven display strings between Android components as a Parcelable, defaulting each to an
 * empty string. writeToParcel writes the fields in declaration order, and CREATOR rebuilds an
 * instance by reading them back in that same order.
 */
package com.renmenia.vault.presentation.enroll

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LimitTermUiStats(val maxInterestLimit: String = "",
                            val apyPercentage: String = "",
                            val interestRate: String = "",
                            val apyStartDate: String = "",
                            val fdicPublishDate: String = "",
                            val fdicPublishBalance: String = "",
                            val ddaAgreementUrl: String = "") : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; reordering either side
     * silently swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maxInterestLimit)
        parcel.writeString(apyPercentage)
        parcel.writeString(interestRate)
        parcel.writeString(apyStartDate)
        parcel.writeString(fdicPublishDate)
        parcel.writeString(fdicPublishBalance)
        parcel.writeString(ddaAgreementUrl)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LimitTermUiStats> {
        override fun createFromParcel(parcel: Parcel): LimitTermUiStats {
            // Each readString is asserted non-null with !!, so a parcel that yields null for any
            // slot throws NullPointerException instead of producing an instance.
            return LimitTermUiStats(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LimitTermUiStats?> {
            return arrayOfNulls(size)
        }
    }
}
