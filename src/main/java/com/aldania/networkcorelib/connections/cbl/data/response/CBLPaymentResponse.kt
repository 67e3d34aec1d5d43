/*
 * Gateway response holding nullable payment status and refund type codes, both defaulting to null.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CBLPaymentResponse(val paymentstatus: Int? = null,
                            val refundedtype: Int? = null): GatewayResponse()
