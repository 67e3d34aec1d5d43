/*
 * Balance response with a list of balance entries, a transfer status and several amount strings;
 * setters are private, so outside code only reads them.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class BalanceInfoResponse : GatewayResponse() {

	var balances: ArrayList<BalanceDetailModel>? = null
		private set
	var purseBalanceTransferStatus: PurseBalanceTransferStatus? = null
		private set
	var giftcardlifetimerewards: String? = null
		private set
	var aggregatedvaultbalance: String? = null
		private set

	var availableaccountbalance: String? = null
		private set

	/**
	 * Gson maps JSON values "0" through "5" onto these constants in declaration order.
	 */
	enum class PurseBalanceTransferStatus {
		@SerializedName("0")
		undefined,

		@SerializedName("1")
		ActivityNotFound,

		@SerializedName("2")
		Succeed,

		@SerializedName("3")
		InProgress,

		@SerializedName("4")
		Declined,

		@SerializedName("5")
		Failed
	}

	/**
	 * One balance entry; ledgerbalance is BigDecimal for exact amounts, while other amounts and
	 * times stay strings.
	 */
	class BalanceDetailModel(
		var type: Int,
		var value: String?,
		var purseidentifier: String?,
		var ledgerbalance: BigDecimal?,
		var valueavailabletime: String?,
		var ledgerbalanceasofdatetime: String?
	) {
		companion object {
			const val BALANCE_TYPE_NONE = 0
			const val BALANCE_TYPE_PRIMARY = 1
			const val BALANCE_TYPE_SAVINGS = 2
		}
	}
}
