package com.aldania.networkcorelib.connections.achpull.data

import java.math.BigDecimal

/**
 * amount and bankaccountreferenceid are required, while verificationidentifier may be null but has
 * no default.
 */
data class AchTransferRequest(

    val amount: BigDecimal, // the amount associating with the transfer

    val bankaccountreferenceid: String, // reference id of the bank account

    val verificationidentifier: String?
) {
    companion object {

        const val FREQUENCY_TYPE_DEFAULT = "S"

        const val FREQUENCY_TYPE_R = "R"

        const val TRANSFER_TYPE_PULL = "achPull"

        const val TRANSFER_TYPE_OUT = "achOut"
    }
}
