/*
 * Holds the reply after a vault is created. Every field defaults to null, so a missing JSON key
 * leaves that field null instead of failing. Amounts and apy are BigDecimal, which keeps decimal
 * values exact, while vaultBalance is a String.
 */
package com.renmenia.commonapi.domain.model.vault.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class AddVaultResponse(
    @SerializedName("vaultid") val vaultId: String? = null,
    @SerializedName("vaultbalance") val vaultBalance: String? = null,
    @SerializedName("availablebalance") val availableBalance: BigDecimal? = null,
    @SerializedName("interestratetieridentifier") val interestRateTierIdentifier: String? = null,
    @SerializedName("interestratetier") val interestRateTier: String? = null,
    @SerializedName("interestyieldstartdate") val interestYieldStartDate: String? = null,
    @SerializedName("interestyieldenddate") val interestYieldEndDate: String? = null,
    @SerializedName("apy") val apy: BigDecimal? = null,
)
