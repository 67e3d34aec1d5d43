/*
 * Gateway response carrying payment records and transaction records; either list may be null when
 * not supplied.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

class BillPaymentListResponse(
    var payments: ArrayList<BillPayment>? = null,
    var billPayTransactions: ArrayList<BillPayTransactions>? = null
) : GatewayResponse()
