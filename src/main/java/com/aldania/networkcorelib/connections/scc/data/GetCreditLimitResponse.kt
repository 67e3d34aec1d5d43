/*
 * Models a credit-limit result as a GatewayResponse: an optional credit line with its bounds,
 * income and expense, and an optional funding range.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class GetCreditLimitResponse (val creditline: CreditLine? = null, val availablefundingamount: FundsAmount? = null): GatewayResponse(){
    /**
     * Every field defaults to null, so any amount or frequency may be absent.
     */
    data class CreditLine(
        val currentcreditline: BigDecimal? = null,
        val mincreditline: BigDecimal? = null,
        val maxcreditline: BigDecimal? = null,
        val income: BigDecimal? = null,
        val incomefrequency: String? = null,
        val expense: BigDecimal? = null,
        val expensefrequency: String? = null
    )
    data class FundsAmount(
        val min: BigDecimal? = null,
        val max: BigDecimal? = null
    )
}
