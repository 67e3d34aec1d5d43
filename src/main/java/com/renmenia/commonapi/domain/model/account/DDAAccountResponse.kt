package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * Accounts is null rather than empty when the response omits the key.
 */
data class DDAAccountResponse(@SerializedName("accounts") val accounts: List<DDAAccountDetails>? = null)

/** The name the account callers use. */
typealias DdaAccountResponse = DDAAccountResponse
