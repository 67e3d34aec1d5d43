/*
 * Defines the JSON body for creating a vault. Gson maps each lowercase key to its camelCase
 * property, and icon is the only field that cannot be null when the object is built in Kotlin.
 */
package com.renmenia.commonapi.domain.model.vault.request

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class AddVaultRequest(
    @SerializedName("vaultname") val vaultName: String?,
    @SerializedName("icon") val icon: String,
    @SerializedName("goalamount") val goalAmount: BigDecimal?,
    @SerializedName("transferamount") val transferAmount: BigDecimal?,
    @SerializedName("goaldate") val goalDate: String?,
    @SerializedName("interestratetier") val interestRateTier: String?
)
