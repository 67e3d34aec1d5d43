/*
 * Gateway response with one optional integer, refundedtype, null by default.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CloseLoanResponse(
        val refundedtype: Int? = null
) : GatewayResponse()
