/*
 * Describes one recurring payment rule and moves it between Android components as a Parcelable.
 * writeToParcel flattens the ten constructor fields in a fixed order. The nested Creator, exposed
 * as CREATOR, rebuilds an instance by reading them back in that same order.
 */
package com.aldania.networkcorelib.connections.scc.data

import android.os.Parcel
import android.os.Parcelable

data class Recurringpayment(
    val enddate: String,
    val nextexecutiondate: String,
    val payday: Int,
    val paymentamount: String?,
    val paymentamountoption: String,
    val recurringcreatedate: String,
    val ruleid: String,
    val sourceaccountidentifier: String,
    val sourceoption: String,
    val startdate: String
) : Parcelable {

    /**
     * Declared outside the constructor, so it is neither written to the parcel nor counted in
     * equals, hashCode or copy; it resets to "" after unparcelling.
     */
    var OriAmountShow = ""

    /**
     * The field order here must match the reads in createFromParcel exactly, since a Parcel holds
     * values by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enddate)
        parcel.writeString(nextexecutiondate)
        parcel.writeInt(payday)
        parcel.writeString(paymentamount)
        parcel.writeString(paymentamountoption)
        parcel.writeString(recurringcreatedate)
        parcel.writeString(ruleid)
        parcel.writeString(sourceaccountidentifier)
        parcel.writeString(sourceoption)
        parcel.writeString(startdate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Recurringpayment> {
        override fun createFromParcel(parcel: Parcel): Recurringpayment {
            // Only paymentamount may come back null; each other string is asserted non-null and
            // throws if a null was written.
            return Recurringpayment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Recurringpayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val RECURRING_PAYMENT_INFO: String = "RECURRING_PAYMENT_INFO"

        @JvmField
        val CREATOR: Parcelable.Creator<Recurringpayment> = Creator()

        val empty = Recurringpayment("", "", 0, "", "", "", "", "", "", "")
    }
}
