/*
 * Gateway response wrapping an optional configured autopayment, which defaults to null when not
 * given.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CBLAutoPaymentResponse(val autopayment: AutopaymentConfigure? = null): GatewayResponse()
