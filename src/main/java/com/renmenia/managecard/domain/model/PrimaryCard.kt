/*
 * Carries a card's identifier, instrument type, PIN and lock flags, image URLs and status as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, since Parcel
 * reads are positional. The two booleans travel as the ints 1 or 0, and the enum travels as its
 * name.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.commonapi.domain.model.paymentinstrument.CardType

data class PrimaryCard(
    val cardIdentifier: String,
    val instrumentType: CardType,
    var isPinSet: Boolean,
    var isCardLocked: Boolean,
    val frontCardURL: String?,
    val backCardURL: String?,
    val status: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardIdentifier)
        dest.writeString(instrumentType.name)
        dest.writeInt(if (isPinSet) 1 else 0)
        dest.writeInt(if (isCardLocked) 1 else 0)
        dest.writeString(frontCardURL)
        dest.writeString(backCardURL)
        dest.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<PrimaryCard> {
        /**
         * Reads mirror writeToParcel step by step, and any nonzero int reads as true. A null
         * identifier, type name or status throws at !!, while either URL may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = PrimaryCard(
            cardIdentifier = parcel.readString()!!,
            instrumentType = CardType.valueOf(parcel.readString()!!),
            isPinSet = parcel.readInt() != 0,
            isCardLocked = parcel.readInt() != 0,
            frontCardURL = parcel.readString(),
            backCardURL = parcel.readString(),
            status = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PrimaryCard?> {
            return arrayOfNulls(size)
        }
    }
}
