/*
 * Holds one transaction record and makes it Parcelable so it can pass between Android components.
 * writeToParcel and createFromParcel must handle the seven fields in the same order, or values
 * land in the wrong properties.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CBLTransaction(
    val description: String?,
    val loanpaymenttransactiontype: String,
    val transactiondate: String,
    val transactionstatus: String,
    val transactiontoken: String,
    val transferamount: BigDecimal,
    val paymentchannel: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(loanpaymenttransactiontype)
        out.writeString(transactiondate)
        out.writeString(transactionstatus)
        out.writeString(transactiontoken)
        out.writeSerializable(transferamount)
        out.writeString(paymentchannel)
    }

    companion object CREATOR : Parcelable.Creator<CBLTransaction> {
        /**
         * Only description may come back null. The other strings are asserted with !!, and
         * transferamount is restored through Java serialization and cast back to BigDecimal.
         */
        override fun createFromParcel(`in`: Parcel) = CBLTransaction(
            `in`.readString(),
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readSerializable() as BigDecimal,
            `in`.readString()!!
        )

        override fun newArray(size: Int): Array<CBLTransaction?> = arrayOfNulls(size)
    }
}
