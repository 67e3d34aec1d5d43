/*
 * Holds the display values for one transaction row (icon, colors, texts, date and amount) and
 * makes them Parcelable so a row can be passed in a Bundle. writeToParcel writes the fields in
 * declaration order. The secondary constructor reads them back in that same order. The CREATOR
 * companion exposes that constructor to the platform.
 */
package com.renmenia.creditbuilderloan.model.vo

import android.os.Parcel
import android.os.Parcelable

data class CBLTransactionVO(
    val iconResource: Int,
    val iconResourceColor: Int,
    val title: String,
    val titleColor: Int,
    val subTitle: String,
    val date: String,
    val amount: String,
    val amountColor: Int
) : Parcelable {
    /**
     * Reads must mirror the write order exactly; each !! throws if the parcel holds a null where a
     * string is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResource)
        parcel.writeInt(iconResourceColor)
        parcel.writeString(title)
        parcel.writeInt(titleColor)
        parcel.writeString(subTitle)
        parcel.writeString(date)
        parcel.writeString(amount)
        parcel.writeInt(amountColor)
    }

    /**
     * Zero signals that no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CBLTransactionVO> {
        override fun createFromParcel(parcel: Parcel): CBLTransactionVO {
            return CBLTransactionVO(parcel)
        }

        /**
         * Returns empty slots of the requested size; unmarshalling code fills them.
         */
        override fun newArray(size: Int): Array<CBLTransactionVO?> {
            return arrayOfNulls(size)
        }
    }

}
