/*
 * Sets a vault goal by id; vaultId and goalAmount are required, while goalDate is an optional
 * string.
 */
package com.renmenia.commonapi.domain.model.vault.request

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class UpdateVaultGoalRequest(
    @SerializedName("vaultid") val vaultId: String,
    @SerializedName("goalamount") val goalAmount: BigDecimal,
    @SerializedName("goaldate") val goalDate: String?
)
