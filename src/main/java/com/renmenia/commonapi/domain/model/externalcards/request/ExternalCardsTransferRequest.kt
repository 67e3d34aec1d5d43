/*
 * Gson request body for a transfer involving an external card, carrying card id, CVV, amount and
 * transfer type, each with a non-null default.
 */
package com.renmenia.commonapi.domain.model.externalcards.request

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ExternalCardsTransferRequest(
    @SerializedName("cardid")
    private val cardId: String = "",
    @SerializedName("cvv")
    private val cvv: String = "",
    @SerializedName("transactionamount")
    private val transactionAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("transfertype")
    private val transferType : String = ""
) {
    /**
     * transferType is a plain String and this enum is not a field of the class, so callers pass an
     * entry's type value into the request.
     */
    enum class TransferType(val type: String) {
       TRANSFER_TYPE_TRANSFER("GBRToDebit"),//TRANSFER
       TRANSFER_TYPE_DEPOSIT("DebitToGBR")//DEPOSIT
    }
}
