/*
 * Wraps the fee list under the JSON key fees; a missing key leaves it null.
 */
package com.renmenia.commonapi.domain.model.transfer.response

import com.google.gson.annotations.SerializedName

data class TransferFeeInfoResponse(
    @SerializedName("fees") val fees: List<TransferFeeInfo>? = null
)
