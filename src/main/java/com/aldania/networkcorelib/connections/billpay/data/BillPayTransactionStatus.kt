package com.aldania.networkcorelib.connections.billpay.data

import qc.b_2

/**
 * The first constant carries an empty tag; the rest carry "1" to "4".
 */
enum class BillPayTransactionStatus {
    @b_2("") TRANSACTION_INVALID,
    @b_2("1") TRANSACTION_PENDING,
    @b_2("2") TRANSACTION_COMPLETED,
    @b_2("3") TRANSACTION_FAILED,
    @b_2("4") TRANSACTION_RETURNED
}
