/*
 * Models one linked external card as Gson reads it from JSON and passes it between Android
 * components as a Parcelable. writeToParcel writes the eight strings in constructor order and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.renmenia.commonapi.domain.model.externalcards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
data class CardItem (
    @SerializedName("bankname")
    var bankname: String? = null,
    @SerializedName("network")
    var network: String? = null,
    @SerializedName("accountexternalpaymentidentifier")
    var accountexternalpaymentidentifier: String? = null,
    @SerializedName("pan")
    var pan: String? = null,
    @SerializedName("firstname")
    var firstname: String? = null,
    @SerializedName("lastname")
    var lastname: String? = null,
    @SerializedName("bankaccountsubtype")
    var bankaccountsubtype: String? = null,
    @SerializedName("bankaccountreferenceid")
    var bankaccountreferenceid: String? = null,

): Parcelable {

    companion object CREATOR : Parcelable.Creator<CardItem> {
        override fun createFromParcel(parcel: Parcel): CardItem {
            // Reads by position: each readString returns the next written string, null included,
            // so the argument order must match writeToParcel.
            return CardItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankname)
        out.writeString(network)
        out.writeString(accountexternalpaymentidentifier)
        out.writeString(pan)
        out.writeString(firstname)
        out.writeString(lastname)
        out.writeString(bankaccountsubtype)
        out.writeString(bankaccountreferenceid)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int { return 0 }
}
