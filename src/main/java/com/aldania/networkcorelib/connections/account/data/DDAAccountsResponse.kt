/*
 * Holds a nullable list of account records, readable publicly but with a private setter.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

class DDAAccountsResponse : GatewayResponse() {
	var accounts: List<DDAAccountInfo>? = null
		private set

	/**
	 * Every field is nullable; defaults are empty strings, false flags and a zero balance.
	 */
	data class DDAAccountInfo(
		val accountidentifier: String? = "",
		val accountstatus: String? = "",
		val accountstatusreason: String? = "",
		val last4pan: String? = "",
		val islocked: Boolean? = false,
		val issignedupforoverdraft: Boolean? = false,
		val availablebalance: BigDecimal? = BigDecimal.ZERO
	)
}
