/*
 * Holds the gateway's answer to an SCC payment: a rule id, status strings, the accounts with their
 * purses, and the resulting transfer.
 */
package com.aldania.networkcorelib.connections.transfers.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

class PayOffSCCPaymentResponse: GatewayResponse() {
    /**
     * Defaults apply when nothing sets a field: null for ruleId, accounts and transfer, empty
     * strings for the text fields, and false for migration.
     */
    val ruleId:Int?=null
    val transactionstatus=String()
    val fraudData=String()
    val achpublictoken=String()
    val migration=false
    val accounts:List<Account>?=null
    data class Account(
        val accountIdentifier:String,
        val purses: List<Purse>
    )
    /**
     * All fields are non-null and have no defaults. Money values are BigDecimal, while ishidden
     * stays a String and type an Int.
     */
    data class Purse(
        val changedate:String,
        val createdate:String,
        val goalamount:BigDecimal,
        val iconname:String,
        val ishidden:String,
        val ledgerbalance:BigDecimal,
        val ledgerbalanceasofdatetime:String,
        val pursedescription:String,
        val purseidentifier: String,
        val pursenumber:String,
        val status:String,
        val type:Int,
        val value: BigDecimal,
        val valueavailabletime: String
    )

    val transfer: Transfer? = null

    data class Transfer(
        val transferIdentifier:String,
        val transferStatus: String
    )
}
