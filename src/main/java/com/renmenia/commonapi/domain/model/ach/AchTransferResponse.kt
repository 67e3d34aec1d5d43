/*
 * Gson model of an ACH transfer result: an optional transfer, a public token, and a migration flag
 * that is false when absent. Transfer keeps both of its fields private.
 */
package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName

data class AchTransferResponse(
	@field:SerializedName("transfer")
	val transfer: Transfer? = null,
	
	@field:SerializedName("publictoken")
	val publicToken: String? = null,
	
	@field:SerializedName("migration")
	val migration: Boolean = false,
) {
	data class Transfer(
		@field:SerializedName("transferIdentifier")
		private val transferIdentifier: String? = null,
		
		@field:SerializedName("transferStatus")
		private val transferStatus: String? = null,
	)
}
