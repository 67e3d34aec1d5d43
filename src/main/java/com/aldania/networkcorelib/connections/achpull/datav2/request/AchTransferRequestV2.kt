/*
 * Holds an ACH transfer request: a BigDecimal amount, a bank account reference id, and frequency
 * and transfer types given as plain strings.
 */
package com.aldania.networkcorelib.connections.achpull.datav2.request

import java.math.BigDecimal

data class AchTransferRequestV2(
    val amount: BigDecimal,
    val bankaccountreferenceid: String,
    val frequencytype: String,
    val transfertype: String
) {
    /**
     * These constants list the accepted values, but the fields take any string, so callers must
     * choose one of them.
     */
    companion object{
        const val FREQUENCY_TYPE_DEFAULT = "S"
        const val FREQUENCY_TYPE_R = "R"
        const val TRANSFER_TYPE_PULL = "achPull"
        const val TRANSFER_TYPE_OUT = "achOut"
    }
}
