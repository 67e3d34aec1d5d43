/*
 * Holds one cashback transaction as a Parcelable value so it can be carried in a Bundle, for
 * example as a navigation argument. writeToParcel writes the ten fields in declaration order, and
 * CashbackTransactionCreator reads them back in that same order, with the Boolean carried as an
 * Int.
 */
package com.aldania.cashback.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CashbackTransaction(
    val id: String?,
    val title: String,
    val date: String,
    val amount: String,
    var type: String,
    val status: String,
    val isPositive: Boolean,
    val iconDrawable: Int,
    var creditFromId: String? = null,
    var creditFrom: String? = null
) : Parcelable {
    class CashbackTransactionCreator : Parcelable.Creator<CashbackTransaction> {
        /**
         * Reads must mirror writeToParcel's order exactly; the non-null asserts make reading fail
         * if title, date, amount, type or status comes back null, while id, creditFromId and
         * creditFrom may stay null.
         */
        override fun createFromParcel(parcel: Parcel) = CashbackTransaction(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CashbackTransaction?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(date)
            writeString(amount)
            writeString(type)
            writeString(status)
            writeInt(if (isPositive) 1 else 0)
            writeInt(iconDrawable)
            writeString(creditFromId)
            writeString(creditFrom)
        }
    }

    companion object {
        @JvmField @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<CashbackTransaction> = CashbackTransactionCreator()
    }
}
