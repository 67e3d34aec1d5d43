package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

/**
 * Fee section of the loan configuration; both values may be absent.
 */
data class Fee(
        val amount: BigDecimal? = null,
        val feetype: String? = null
)
