/*
 * Gateway response for the bill section, holding the nearest one-time payment and any recurring
 * payments, both nullable.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class GetBillSectionResponse(
    val nearestonetimepayment: Nearestonetimepayment? = null,
    val recurringpayments: List<Recurringpayment>? = null
) : GatewayResponse()
