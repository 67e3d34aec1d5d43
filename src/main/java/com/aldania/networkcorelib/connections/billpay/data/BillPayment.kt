/*
 * One bill payment with payee, dates, amount, memo, frequency and status.
 */
package com.aldania.networkcorelib.connections.billpay.data

import java.math.BigDecimal

class BillPayment {
    val paymentIdentifier: String = ""
    val payeeIdentifier: String = ""
    /**
     * Most fields are vals; accountnumber, amount, frequencyType, paymentStatus and payeetype can
     * be reassigned.
     */
    var accountnumber: String? = ""
    val payeeName: String = ""
    val paymentDate: String = ""
    /**
     * amount and both enum fields start null until set.
     */
    var amount: BigDecimal? = null
    val deliveryDate: String = ""
    val paymentMemo: String = ""
    var frequencyType: FrequencyTypeStatus? = null
    var paymentStatus: PaymentStatus? = null
    val note: String = ""
    val confirmationNumber: String = ""
    val paymentStartDate: String = ""
    val paymentEndDate: String = ""

    var payeetype: String = ""
}
