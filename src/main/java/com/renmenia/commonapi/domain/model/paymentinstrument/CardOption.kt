/*
 * One card type on offer: its type name as a string, a BigDecimal fee and a free-eligibility flag.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CardOption(
    @SerializedName("cardtype")
    var cardType: String,
    @SerializedName("fee")
    var fee: BigDecimal,
    @SerializedName("isfreeeligible")
    var isFreeEligible: Boolean,
)
