/*
 * Holds credit-limit amounts as strings and lets them pass between screens as a Parcelable.
 * writeToParcel and CreditLimitCreator must write and read the same nine fields in the same order.
 * maxCreditLimit and currentCreditLimit can never be null, so both fall back to "0".
 */
package com.aldania.securedcard.model

import android.os.Parcel
import android.os.Parcelable

class CreditLimit(
    val creditLimitId: String? = null,
    var limitAmount: String? = null,
    var availableAmount: String? = null,
    var usedAmount: String? = null,
    var currencyCode: String? = null,
    /** The set-limit page's figures: the deposit account's funds, the least deposit, the highest limit, the limit chosen. */
    var currentNeedAmount: String? = null,
    var maxCreditLimit: String = "0",
    var currentCreditLimit: String = "0",
    var newLimitAmount: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly; swapping two fields
     * would swap their values after unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(creditLimitId)
        dest.writeString(limitAmount)
        dest.writeString(availableAmount)
        dest.writeString(usedAmount)
        dest.writeString(currencyCode)
        dest.writeString(currentNeedAmount)
        dest.writeString(maxCreditLimit)
        dest.writeString(currentCreditLimit)
        dest.writeString(newLimitAmount)
    }

    class CreditLimitCreator : Parcelable.Creator<CreditLimit> {
        override fun createFromParcel(source: Parcel): CreditLimit {
            // The arguments follow the constructor order, and a null maxCreditLimit or
            // currentCreditLimit read back becomes "0".
            return CreditLimit(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString() ?: "0",
                source.readString() ?: "0",
                source.readString()
            )
        }

        /**
         * Returns an empty slot for each of the size elements, as Parcel needs when it reads
         * arrays.
         */
        override fun newArray(size: Int): Array<CreditLimit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the field that Android's Parcel reads by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreditLimit> = CreditLimitCreator()
    }
}
