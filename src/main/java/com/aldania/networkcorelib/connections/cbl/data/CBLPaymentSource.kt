/*
 * Describes one payment source and makes it Parcelable so that it can pass between Android
 * components. writeToParcel and createFromParcel must handle the fields in the same order: five
 * strings, then the balance as a Serializable.
 */
package com.aldania.networkcorelib.connections.cbl.data

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class CBLPaymentSource(
    val type : String? = null,
    val sourceoption : String? = null,
    val accountidentifier : String? = null,
    val last4digits : String? = null,
    val accountnumber : String? = null,
    val balance : BigDecimal? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CBLPaymentSource> {
        override fun createFromParcel(parcel: Parcel): CBLPaymentSource {
            return parcel.run {
                CBLPaymentSource(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readSerializable() as BigDecimal?
                )
            }
        }

        override fun newArray(size: Int): Array<CBLPaymentSource?> {
            // Every slot starts as null for the caller to fill.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returns no flags because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(sourceoption)
        out.writeString(accountidentifier)
        out.writeString(last4digits)
        out.writeString(accountnumber)
        out.writeSerializable(balance)
    }
}
