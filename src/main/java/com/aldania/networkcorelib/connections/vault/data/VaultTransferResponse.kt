/*
 * Holds the outcome of a vault transfer as a GatewayResponse subclass: the transfer identifier and
 * status, the affected accounts with their purse balances, and fraud data.
 */
package com.aldania.networkcorelib.connections.vault.data

import com.aldania.networkcorelib.connections.account.data.BalanceInfoResponse
import com.aldania.networkcorelib.gateway.GatewayResponse

class VaultTransferResponse : GatewayResponse() {

    var transfer: Transfer? = null
    var accounts: List<Account>? = null
    var fraudData: FraudData? = null

    data class Transfer(val transferIdentifier: String? = null,
                        val transferStatus: String? = null)

    /**
     * purses has a non-null type and no default, so every Account must be given a list when
     * constructed, unlike accountIdentifier.
     */
    class Account(
            var accountIdentifier: String? = null,
            var purses: List<BalanceInfoResponse.BalanceDetailModel>
    )

    class FraudData(
            var additionalProp1: Map<String, String>? = null,
            var additionalProp2: Map<String, String>? = null,
            var additionalProp3: Map<String, String>? = null
    )
}
