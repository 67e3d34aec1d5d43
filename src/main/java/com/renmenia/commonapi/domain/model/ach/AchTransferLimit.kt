package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

// Information on the limit of Ach transfers sent, and recieved.
class AchTransferLimit(
    // The amount below the limit for a user.
    @SerializedName("amountremaining")
    val amountRemaining: BigDecimal? = null,
    // How often the limit applies.
    @SerializedName("frequency")
    val frequency: AchFrequency? = null,
    // DateTime of the initial transfer.
    @SerializedName("initialtransferdatetime")
    val initialTransferDateTime: String? = null,
    // Max amount alowed to be transfered.
    @SerializedName("maximumamount")
    val maximumAmount: BigDecimal? = null,
    // Min amount alowed to be transfered per transfer.
    @SerializedName("minimummount")
    val minimumAmount: BigDecimal? = null,
    // Indicates whether subsequent transfers are allowed.
    @SerializedName("subsequenttransferallowed")
    val subsequentTransferAllowed: Boolean = false,
    // description of the transfer limit type.
    @SerializedName("type")
    val type: AchLimitType? = null,
)
