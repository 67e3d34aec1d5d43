/*
 * Card summary read from lowercase JSON keys; the two var flags have no SerializedName, so Gson
 * matches them by their Kotlin names, and callers can change them after parsing.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep these defaults.
 */
data class Card(
    @SerializedName("cardtype")
    val cardType: AccountType = AccountType.UNKNOWN,
    @SerializedName("deliverystatus")
    val deliveryStatus: CardShippingStatus = CardShippingStatus.NotAvailable,
    @SerializedName("ismailstatusreasonavailable")
    val isMailStatusReasonAvailable: Boolean? = null,
    @SerializedName("last4pan")
    val last4pan: String? = null,
    var isMaintenance: Boolean = false,
    var isPrimaryButton: Boolean = false,
)

/** The name the card-tracking response and its callers use. */
typealias Card2 = Card
