/*
 * Gson model that ties a transfer amount to its source and target endpoints. The amount is a
 * BigDecimal, so Gson keeps its decimal digits exactly rather than passing them through a double.
 */
package com.renmenia.commonapi.domain.model.transfer.request

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TransferRoute(
        @SerializedName("transactionamount")
        val transactionAmount: BigDecimal? = null,
        @SerializedName("sourcetransferendpoint")
        val sourceTransferEndPoint: TransferEndpoint? = null,
        @SerializedName("targettransferendpoint")
        val targetTransferEndPoint: TransferEndpoint? = null
)
