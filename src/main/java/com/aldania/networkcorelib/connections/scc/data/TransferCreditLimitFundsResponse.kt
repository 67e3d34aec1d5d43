/*
 * Models a gateway response to a credit-limit funds transfer: the transfer's identifier and
 * status, plus accounts that each hold purses.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class TransferCreditLimitFundsResponse : GatewayResponse() {
    private var transfer: Transfer? = null
    private var accounts: List<Account>? = null

    data class Account(
        val accountIdentifier: String,
        val purses: List<Purse>
    )

    /**
     * Purse amounts are BigDecimal, but its times stay raw strings that nothing here parses.
     */
    data class Purse(
        val type: String,
        val value: BigDecimal,
        val purseidentifier: String,
        val ledgerbalance: BigDecimal,
        val valueavailabletime: String,
        val ledgerbalanceasofdatetime: String
    )

    data class Transfer(val transferIdentifier: String, val transferStatus: String)
}
