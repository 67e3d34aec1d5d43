/*
 * Gateway response with a payee list, null when absent, and a searchname defaulting to empty.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

class BillPayeesListResponse(
    val payees: ArrayList<BillPayee>? = null,
    val searchname: String = "")
    : GatewayResponse()
