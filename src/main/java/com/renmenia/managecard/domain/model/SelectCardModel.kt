/*
 * Pairs an account identifier and optional last four digits with the account's primary card and
 * account type, and makes the whole set Parcelable.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renmenia.core.data.AccountType

@Keep
data class SelectCardModel(
    val accountIdentifier: String,
    val last4Pan: String?,
    val primaryCard: PrimaryCard,
    val cardType: AccountType
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Both flags are computed from cardType on each read, so they always disagree with each other.
     */
    val isSCC get() = cardType == AccountType.SCC
    val isNotSCC get() = cardType != AccountType.SCC

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountIdentifier)
        dest.writeString(last4Pan)
        // The card is written inline into the same parcel, so createFromParcel must call
        // PrimaryCard.CREATOR at exactly this point, after last4Pan and before cardType.
        primaryCard.writeToParcel(dest, flags)
        dest.writeString(cardType.name)
    }

    companion object CREATOR : Parcelable.Creator<SelectCardModel> {
        override fun createFromParcel(parcel: Parcel) = SelectCardModel(
            accountIdentifier = parcel.readString()!!,
            last4Pan = parcel.readString(),
            primaryCard = PrimaryCard.CREATOR.createFromParcel(parcel),
            cardType = AccountType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<SelectCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
