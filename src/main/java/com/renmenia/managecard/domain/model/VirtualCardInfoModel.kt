/*
 * Holds a card's number, CVV, expiration date and optional embossed name, and writes them to a
 * Parcel as four strings in a fixed order.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable

data class VirtualCardInfoModel(
    var cardNumber: String,
    val cardCVV: String,
    val cardExpirationDate: String,
    val embossedName: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(cardCVV)
        dest.writeString(cardExpirationDate)
        dest.writeString(embossedName)
    }

    companion object CREATOR : Parcelable.Creator<VirtualCardInfoModel> {
        /**
         * Reads fields in the order writeToParcel wrote them. Only embossedName may be null; the
         * other three throw at !! if absent.
         */
        override fun createFromParcel(parcel: Parcel) = VirtualCardInfoModel(
            cardNumber = parcel.readString()!!,
            cardCVV = parcel.readString()!!,
            cardExpirationDate = parcel.readString()!!,
            embossedName = parcel.readString()
        )

        override fun newArray(size: Int): Array<VirtualCardInfoModel?> = arrayOfNulls(size)
    }
}

/** The name the card private data use case and the dashboard give this model. */
typealias VirtualCardInfo = VirtualCardInfoModel
