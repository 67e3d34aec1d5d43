/*
 * Groups optional configuration sections and two integer settings; every property defaults to
 * null, so an absent section stays null.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

data class CreditBuilderLoanConfig(
        val closure: Closure? = null,
        val ddrule: DdRule? = null,
        val fee: Fee? = null,
        val majorcreditbureaus: Int? = null,
        val minprocess: MinProcess? = null,
        val minmonthlypayment: MinMonthlyPayment? = null,
        val graceperiod: Int? = null
)
