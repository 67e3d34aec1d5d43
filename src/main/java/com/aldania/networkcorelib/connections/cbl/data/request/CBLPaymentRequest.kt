/*
 * Describes a transfer from a source account; paymentDay may be null.
 */
package com.aldania.networkcorelib.connections.cbl.data.request

import java.math.BigDecimal

data class CBLPaymentRequest(
    val transferAmount: BigDecimal,
    val paymentDay: String?,
    val sourceAccount: String,
    val terminalType: String
)
