package com.renmenia.commonapi.domain.model.ach.request

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

// Information for constarcting a Ach transfer.
data class AchTransferRequest(
    // Amount to be transfered.
    @SerializedName("amount")
    val amount: BigDecimal,
    // Bank account reference Id form the bank account linked to the user.
    @SerializedName("bankaccountreferenceid")
    val bankAccountReferenceId: String,
    // Frequency type of the transfer, "S" by default.
    @SerializedName("frequencytype")
    val frequencyType: String = "S",
    // Indication of which type of transfer it is.
    @SerializedName("transfertype")
    val transferType: String
)
