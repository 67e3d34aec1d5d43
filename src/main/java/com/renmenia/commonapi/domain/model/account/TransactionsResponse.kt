/*
 * Gson model of an account's pending and posted transaction lists, bound to all-lowercase JSON
 * keys.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * A missing identifier or date key yields an empty string, while a missing list yields null, so
 * callers must handle both cases.
 */
data class TransactionsResponse(
    @SerializedName("accountidentifier") val accountIdentifier: String? = "",
    @SerializedName("lasttransactiondate") val lastTransactionDate: String? = "",
    @SerializedName("pendingtransactions") val pendingTransactions: List<AccountTransaction>? = null,
    @SerializedName("postedtransactions") val postedTransactions: List<AccountTransaction>? = null,
    @SerializedName("legacyaccountidentifier") val legacyAccountIdentifier: String? = null,
)
