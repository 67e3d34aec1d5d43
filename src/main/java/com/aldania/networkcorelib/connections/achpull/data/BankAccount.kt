/*
 * Holds one linked bank account and makes it Parcelable so Android can pass it between components.
 * writeToParcel flattens the fields into a Parcel, the nested Creator builds an instance back from
 * one, and the CREATOR field is where the platform finds that Creator. Balances travel as
 * Serializable objects, text fields as strings, and the optional islastused flag as one or two
 * ints.
 */
package com.aldania.networkcorelib.connections.achpull.data

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BankAccount(
    val bankaccountavailablebalance: BigDecimal,
    val bankaccountcurrentbalance: BigDecimal,
    val bankaccountname: String,
    val bankaccountnumber: String,
    val bankaccountreferenceid: String,
    val bankaccountstatus: String,
    val bankaccountsubtype: String,
    val bankaccounttype: String,
    val currency: String,
    val externalBankAccountId: String,
    val institutionid: String,
    val institutionname: String,
    val last4bankaccountnumber: String,
    val routingnumber: String,
    val verificationstatus: String,
    val islastused: Boolean? = null
) : Parcelable {


    class Creator : Parcelable.Creator<BankAccount> {
        /**
         * Balances are read with readSerializable and cast to BigDecimal, strings are asserted
         * non-null with !!, so a null string in the parcel throws NullPointerException; the final
         * reads decode the islastused flag.
         */
        override fun createFromParcel(parcel: Parcel): BankAccount {
            return BankAccount(
                parcel.readSerializable() as BigDecimal, parcel.readSerializable() as BigDecimal,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                // Nullable boolean: presence flag followed by the value
                parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Android calls this when unparcelling arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BankAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = Creator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(bankaccountavailablebalance)
        parcel.writeSerializable(bankaccountcurrentbalance)
        parcel.writeString(bankaccountname)
        parcel.writeString(bankaccountnumber)
        parcel.writeString(bankaccountreferenceid)
        parcel.writeString(bankaccountstatus)
        parcel.writeString(bankaccountsubtype)
        parcel.writeString(bankaccounttype)
        parcel.writeString(currency)
        parcel.writeString(externalBankAccountId)
        parcel.writeString(institutionid)
        parcel.writeString(institutionname)
        parcel.writeString(last4bankaccountnumber)
        parcel.writeString(routingnumber)
        parcel.writeString(verificationstatus)
        // Nullable boolean: presence flag followed by the value
        val islastused = islastused
        // Example encodings: null writes a single 0, true writes 1 then 1, false writes 1 then 0.
        if (islastused == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (islastused) 1 else 0)
        }
    }
}
