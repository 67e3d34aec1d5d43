/*
 * Gson model pairing a mutable list of payment instruments with their user, read from the
 * "paymentinstruments" and "user" JSON keys.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument

data class AccountHolder(
    @SerializedName("paymentinstruments")
    var paymentInstruments: MutableList<PaymentInstrument>,
    @SerializedName("user")
    var user: AccountUser,
)
