/*
 * Gateway response carrying one optional identifier, which defaults to null when construction
 * omits it.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

data class OpenCreditBuilderLoanResponse(
    val accountloanplanidentifier: String? = null
) : GatewayResponse()
