/*
 * One bill pay transaction record linking payment and payee identifiers to an amount, date and
 * status.
 */
package com.aldania.networkcorelib.connections.billpay.data

import java.math.BigDecimal

class BillPayTransactions {
    var paymentIdentifier: String? = ""
    var payeeIdentifier: String? = ""

    var payeeName: String? = ""
    /**
     * BigDecimal keeps the money amount exact; it starts null.
     */
    var transactionAmount: BigDecimal? = null

    var billPayTransactionIdentifier: String? = ""
    var billPayTransactionDate: String? = ""
    var billPayTransactionStatus: BillPayTransactionStatus? = null
}
