/*
 * Holds income and expense amounts, each paired with its own frequency string.
 */
package com.aldania.networkcorelib.connections.cbl.data.request

import java.math.BigDecimal

data class CBLCheckATPRequest(
    val income: BigDecimal,
    val incomeFrequency: String,
    val expense: BigDecimal,
    val expenseFrequency: String = "Monthly"
)
