/*
 * Models the vault list reply: a nullable list of per-vault entries plus account-wide limits,
 * totals, interest fields and SSN counters. Gson fills each field from its lowercase key. Every
 * constructor parameter has a default, so Kotlin generates a no-arg constructor that Gson can use,
 * and absent keys keep those defaults.
 */
package com.renmenia.commonapi.domain.model.vault.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * The vaultIn and vaultOut limits arrive as min/max BigDecimal pairs. The top-level apy is a
 * String, while each vault's apy is a BigDecimal. The two SSN counters default to 0 rather than
 * null, so a missing key reads as zero.
 */
data class VaultsResponse(
    @SerializedName("vaults") val vaults: List<VaultResponse>? = null,
    @SerializedName("maxallowedvaults") val maxAllowedVaults: Int? = null,
    @SerializedName("vaultinlimitmin") val vaultInLimitMin: BigDecimal? = null,
    @SerializedName("vaultinlimitmax") val vaultInLimitMax: BigDecimal? = null,
    @SerializedName("vaultoutlimitmin") val vaultOutLimitMin: BigDecimal? = null,
    @SerializedName("vaultoutlimitmax") val vaultOutLimitMax: BigDecimal? = null,
    @SerializedName("totalinterestamount") val totalInterestAmount: BigDecimal? = null,
    @SerializedName("totalbalance") val totalBalance: BigDecimal? = null,
    @SerializedName("apy") val apy: String? = null,
    @SerializedName("apystartdate") val apyStartDate: String? = null,
    @SerializedName("maxinterestbalance") val maxInterestBalance: BigDecimal? = null,
    @SerializedName("apytermstartdate") val apyTermStartDate: String? = null,
    @SerializedName("fdicpublishdate") val fdicPublishDate: String? = null,
    @SerializedName("fdicpublishbalance") val fdicPublishBalance: BigDecimal? = null,
    @SerializedName("ssnvalidationattempt") val ssnValidationAttempt: Int = 0,
    @SerializedName("ssnmaximumattemptthreshold") val ssnMaximumAttemptThreshold: Int = 0,
    @SerializedName("interestrate") val interestRate: BigDecimal? = null,
) {
    /**
     * One entry in the vaults list. Every field is nullable, so code reading vaultId or
     * vaultBalance must handle null. Here vaultBalance is a BigDecimal, unlike the String in
     * AddVaultResponse.
     */
    data class VaultResponse(
        @SerializedName("vaultid") val vaultId: String? = null,
        @SerializedName("vaultname") val vaultName: String? = null,
        @SerializedName("vaulticon") val vaulticon: String? = null,
        @SerializedName("goalamount") val goalAmount: BigDecimal? = null,
        @SerializedName("vaultbalance") val vaultBalance: BigDecimal? = null,
        @SerializedName("interestamount") val interestAmount: BigDecimal? = null,
        @SerializedName("goaldate") val goalDate: String? = null,
        @SerializedName("createdate") val createDate: String? = null,
        @SerializedName("updatedate") val updateDate: String? = null,
        @SerializedName("vaultnumber") val vaultNumber: String? = null,
        @SerializedName("interestratetier") val interestRatetier: String? = null,
        @SerializedName("interestyieldstartdate") val interestYieldStartDate: String? = null,
        @SerializedName("interestyieldenddate") val interestYieldEndDate: String? = null,
        @SerializedName("apy") val apy: BigDecimal? = null,
    )
}
