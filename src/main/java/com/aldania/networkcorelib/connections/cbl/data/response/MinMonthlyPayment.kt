/*
 * Pairs an exact BigDecimal amount with an integer term and a floating-point apr.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

data class MinMonthlyPayment(
    val amount: BigDecimal,
    val term: Int,
    val apr: Double
)
