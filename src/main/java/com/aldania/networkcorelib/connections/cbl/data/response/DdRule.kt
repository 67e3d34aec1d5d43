/*
 * Holds rule thresholds as exact BigDecimal amounts plus an integer day count.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

data class DdRule(
    val minbalance: BigDecimal,
    val mintransferamout: BigDecimal,
    val transferdays: Int
)
