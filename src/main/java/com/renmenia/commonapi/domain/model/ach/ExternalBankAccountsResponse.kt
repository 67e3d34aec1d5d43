/*
 * Gson model of the linked-account list: the accounts, whether any exist, and the allowed maximum
 * as a string, each null when absent.
 */
package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName

data class ExternalBankAccountsResponse(
	@field:SerializedName("bankaccounts")
	val bankaccounts: ArrayList<BankAccount>? = null,
	
	@field:SerializedName("hasexternalaccounts")
	val hasexternalaccounts: Boolean? = null,
	
	@field:SerializedName("maxexternalbankaccountsallowed")
	val maxexternalbankaccountsallowed: String? = null,
)
