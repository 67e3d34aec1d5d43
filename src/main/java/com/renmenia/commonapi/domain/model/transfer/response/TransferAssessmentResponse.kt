/*
 * Holds a parsed transfer assessment reply; Gson maps each lowercase JSON key through
 * @SerializedName, and any key missing from the payload leaves its property at the null default.
 */
package com.renmenia.commonapi.domain.model.transfer.response

import com.google.gson.annotations.SerializedName

data class TransferAssessmentResponse(
    @SerializedName("fees") val fees: List<FeeDetail>? = null,
    @SerializedName("limits") val limits: List<Any>? = null,
    @SerializedName("calculatedtotal") val calculatedTotal: String? = null,
    @SerializedName("isrecipientallowedtoaccept") val isRecipientAllowedToAccept: Boolean? = null
) {
    /**
     * One entry of the fees list; amount is kept as the String it arrives as.
     */
    data class FeeDetail(
        @SerializedName("type") val type: String? = null,
        @SerializedName("frequency") val frequency: String? = null,
        @SerializedName("amount") val amount: String? = null
    )
}
