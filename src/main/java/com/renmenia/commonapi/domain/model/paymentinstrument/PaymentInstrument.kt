/*
 * Holds one card as parsed by Gson from lowercase wire keys. It adds derived views for the card
 * type and lock state, and a natural order that puts the most recently issued card first. Equality
 * and copying come from the data class and cover every constructor field, while the ordering looks
 * only at issuedDateTime, so ties compare as 0. EMPTY gives a placeholder built from the defaults.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName
import com.renmenia.core.extentions.toDate
import kotlin.math.sign

data class PaymentInstrument(
    @SerializedName("isprivatedataviewable")
    private val isPrivateDataViewable: String?,
    @SerializedName("paymentinstrumentlockstatus")
    var paymentInstrumentLockStatus: String?,
    @SerializedName("activateddatetime")
    val activatedDateTime: String? = "",
    @SerializedName("cardpauseddate")
    private val cardPausedDate: String = "",
    @SerializedName("embossedname")
    val embossedName: String = "",
    @SerializedName("ispinset")
    val isPinSet: Boolean = false,
    @SerializedName("isprimary")
    val isPrimary: Boolean = false,
    @SerializedName("issueddatetime")
    val issuedDateTime: String = "",
    @SerializedName("last4pan")
    val last4Pan: String = "",
    @SerializedName("paymentinstrumentidentifier")
    val paymentInstrumentIdentifier: String = "",
    @SerializedName("paymentinstrumenttype")
    private val paymentInstrumentType: String = "custom",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("statusreasons")
    val statusReasons: List<String>,
    @SerializedName("cardfronturl")
    val cardFrontUrl: String?,
    @SerializedName("cardbackurl")
    val cardBackUrl: String?,
    @SerializedName("way2paymarketingurl")
    val way2PayMarketingUrl: String?,
    @SerializedName("sccmarketingurl")
    val sccMarketingUrl: String?,
    @SerializedName("privatedata")
    val cardPrivateData: CardPrivateData?
) : Comparable<PaymentInstrument> {

    // Case-insensitive match of the raw type, OTHER when nothing matches
    val cardType: CardType
        get() = CardType.values().find { it.type.equals(paymentInstrumentType, true) } ?: CardType.OTHER

    /**
     * A null status reads as unlocked, and "LOCKED" or "locked" both count as locked.
     */
    val isPaymentInstrumentLocked: Boolean
        get() = paymentInstrumentLockStatus?.equals("Locked", true) ?: false

    // Orders by issue date, newest first
    override fun compareTo(other: PaymentInstrument): Int {
        // A date that toDate cannot turn into a Date counts as 0 ms, so that card sorts after
        // every card dated later than the epoch.
        val millisThis = (issuedDateTime.toDate()?.time ?: 0)
        val millisOther = (other.issuedDateTime.toDate()?.time ?: 0)
        // The Long difference is reduced to its sign. With this card at 1000 ms and the other at
        // 3000 ms, the difference is 2000 and the sign is 1, so this card sorts after the newer
        // one.
        return (millisOther - millisThis).sign
    }

    companion object {
        val EMPTY = PaymentInstrument(
            isPrivateDataViewable = "",
            paymentInstrumentLockStatus = "",
            statusReasons = emptyList(),
            cardFrontUrl = null,
            cardBackUrl = null,
            way2PayMarketingUrl = null,
            sccMarketingUrl = null,
            cardPrivateData = null
        )
    }
}
