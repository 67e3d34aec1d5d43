/*
 * Each constant bundles a loss type, the page's string resources and the address issue it leads
 * to. A constant crosses a Parcel as its name alone, and createFromParcel maps that name back to
 * the same constant with valueOf.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.core.data.AccountType
import com.renmenia.greendotmobilesdk.StringRes

/**
 * What the card replacement page asks for: the loss reported, the page's texts and the address page it leads to.
 * The card's account type is set for a secured credit card's replacement.
 */
@Keep
enum class CardReplacementModel(
    val cardLossType: CardLossType,
    val title: Int,
    val description: Int,
    val buttonText: Int,
    val note: Int?,
    val editAddressType: ManageCardIssue?,
) : Parcelable {
    LOST(
        CardLossType.LOST,
        StringRes.card_lost_stolen_title,
        StringRes.card_lost_stolen_description,
        StringRes.card_lost_stolen_button,
        StringRes.card_lost_stolen_hint,
        ManageCardIssue.CARD_LOST_STOLEN
    ),
    DAMAGED(
        CardLossType.DAMAGED,
        StringRes.card_damaged_title,
        StringRes.card_damaged_description,
        StringRes.card_damaged_button,
        StringRes.card_damaged_hint,
        ManageCardIssue.CARD_DAMAGED
    ),
    /**
     * Only this constant has a null note.
     */
    CARD_NOT_RECEIVED(
        CardLossType.NEVER_RECEIVED,
        StringRes.card_not_received_title,
        StringRes.card_not_received_description,
        StringRes.card_not_received_button,
        null,
        ManageCardIssue.CARD_NOT_RECEIVED
    );

    /**
     * Enum constants are single shared instances, so a value set here stays for every holder of
     * this constant until it is set again. writeToParcel does not write it.
     */
    var cardType: AccountType = AccountType.DEBIT

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CardReplacementModel> {
        /**
         * This reads back the name written by writeToParcel. A null string fails at the !! check,
         * and a name that matches no constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): CardReplacementModel = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<CardReplacementModel?> = arrayOfNulls(size)
    }
}
