/*
 * SccTransactionResult holds the result of a secured card transaction as Gson reads it, covering
 * status, rule id, accounts, transfer details, a token, fraud data and a migration flag. The
 * initial values apply only when the JSON omits those keys.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

class SccTransactionResult {
    @SerializedName("transactionstatus")
    val transactionStatus: String = ""

    @SerializedName("ruleId")
    private var ruleId: Int? = null

    @SerializedName("accounts")
    private var accounts: List<Any>? = null

    @SerializedName("transfer")
    private var transfer: Transfer? = null

    @SerializedName("achpublictoken")
    val achPublicToken: String? = ""

    @SerializedName("fraudData")
    private val fraudData: String = ""

    /**
     * The private setter means only code in this class or Gson's reflection can change it.
     */
    @SerializedName("migration")
    var migration: Boolean = false
        private set

    /**
     * Holds the transfer's identifier and status, both private.
     */
    data class Transfer(
        @SerializedName("transferIdentifier") private var transferIdentifier: String,
        @SerializedName("transferStatus") private var transferStatus: String
    )
}
