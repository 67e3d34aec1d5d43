package com.aldania.networkcorelib.connections.billpay.data

import java.io.Serializable

/**
 * Body of a one-time or recurring bill payment. The *Title fields and payeeName are display text
 * carried to the result screen along with the request.
 */
class MakePaymentRequest : Serializable {
    var payeeIdentifier: String? = null
    var payeeName: String = ""
    var amount: String = ""
    var paymentDate: String = ""
    var paymentEndDate: String = ""
    var frequencyType: String = ""
    var note: String? = null
    var oneTimePayment: Boolean = true
    var paymentUpdate: Boolean = false
    var deliveryDateTitle: String = ""
    var frequencyTitle: String = ""

    val isOneTimePayment: Boolean get() = oneTimePayment
}
