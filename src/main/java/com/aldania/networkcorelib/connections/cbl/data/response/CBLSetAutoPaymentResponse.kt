/*
 * Gateway response with one nullable autopayment status code, defaulting to null.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CBLSetAutoPaymentResponse(val autopaymentstatus: Int? = null): GatewayResponse()
