/*
 * Gson model pairing an account number with its routing number for direct deposit.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

data class DirectDepositInformation(
    @SerializedName("accountnumber")
    var accountNumber: String,
    @SerializedName("routingnumber")
    var routingNumber: String
)
