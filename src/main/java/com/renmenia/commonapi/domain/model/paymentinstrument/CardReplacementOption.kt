/*
 * A replacement reason as a raw string, paired with whether the card qualifies.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class CardReplacementOption(
    @SerializedName("replacereason")
    var replacementReason: String,
    @SerializedName("iseligible")
    var isEligible: Boolean,
)
