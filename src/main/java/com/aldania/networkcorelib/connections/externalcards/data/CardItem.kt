/*
 * Holds one external card's details and makes it Parcelable, so it can be written to and rebuilt
 * from a Parcel. writeToParcel and Creator.createFromParcel must handle the eight string fields in
 * the same order.
 */
package com.aldania.networkcorelib.connections.externalcards.data

import android.os.Parcel
import android.os.Parcelable

class CardItem(var bankname: String? = null,
                    var network: String? = null,
                    var accountexternalpaymentidentifier: String? = null,
                    var pan: String? = null,
                    var firstname: String? = null,
                    var lastname: String? = null,
                    var bankaccountsubtype: String? = null,
                    var bankaccountreferenceid: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; swapping two lines would
     * silently shift values into the wrong fields, for example pan into firstname.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        //write data to parcel
        out.writeString(bankname)
        out.writeString(network)
        out.writeString(accountexternalpaymentidentifier)
        out.writeString(pan)
        out.writeString(firstname)
        out.writeString(lastname)
        out.writeString(bankaccountsubtype)
        out.writeString(bankaccountreferenceid)
    }

    class Creator : Parcelable.Creator<CardItem> {
        override fun createFromParcel(parcel: Parcel): CardItem {
            // Positional arguments follow the constructor order, which matches the write order
            // above; writeString and readString keep nulls as null.
            return CardItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardItem>  = Creator()
    }
}
