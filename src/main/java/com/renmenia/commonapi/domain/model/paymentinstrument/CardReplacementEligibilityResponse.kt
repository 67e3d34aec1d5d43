/*
 * Replacement eligibility answer: one reason-and-eligibility option plus delivery options left
 * untyped as Any, both null when missing.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class CardReplacementEligibilityResponse(
    @SerializedName("replacementoption")
    val replacementOption: CardReplacementOption? = null,
    @SerializedName("replacementdeliveryoptions")
    val replacementDeliveryOptions: List<Any>? = null,
) {
    init {
        CardLossType.fromId(replacementOption?.replacementReason)
    }
}
