/*
 * Holds the on/off state of the ATM and cash-deposit filter buttons, both on by default, and lets
 * it pass through a Parcel by writing each flag as an int.
 */
package com.renmenia.atmlocations.presentation.map

import android.os.Parcel
import android.os.Parcelable

data class FilterButtonsStatus(
    val atmSelected: Boolean = true,
    val cashDepositSelected: Boolean = true
) : Parcelable {
    /**
     * Reads the two flags in the same order writeToParcel writes them; any nonzero int reads as
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (atmSelected) 1 else 0)
        parcel.writeInt(if (cashDepositSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterButtonsStatus> {
        override fun createFromParcel(parcel: Parcel): FilterButtonsStatus {
            return FilterButtonsStatus(parcel)
        }

        override fun newArray(size: Int): Array<FilterButtonsStatus?> {
            return arrayOfNulls(size)
        }
    }

}
