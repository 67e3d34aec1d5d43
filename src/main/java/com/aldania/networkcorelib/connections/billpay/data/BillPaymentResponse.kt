/*
 * Gateway response wrapping one payment, defaulting to an empty BillPayment.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class BillPaymentResponse: GatewayResponse() {
    var payment: BillPayment = BillPayment()
}
