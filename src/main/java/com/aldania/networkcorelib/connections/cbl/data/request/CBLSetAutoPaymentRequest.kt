/*
 * Sets up automatic payments; sourceAccount may be left out, defaulting to null.
 */
package com.aldania.networkcorelib.connections.cbl.data.request

import java.math.BigDecimal

data class CBLSetAutoPaymentRequest(
    val autoPaymentDay: Int,
    val autoPaymentAmount: BigDecimal,
    val paymentChannel: String,
    val sourceAccount: String? = null
)
