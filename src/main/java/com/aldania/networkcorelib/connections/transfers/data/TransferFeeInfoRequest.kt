/*
 * Carries an integer fee type for a request, defaulting to zero.
 */
package com.aldania.networkcorelib.connections.transfers.data

data class TransferFeeInfoRequest (
    val feeType: Int = 0
)
