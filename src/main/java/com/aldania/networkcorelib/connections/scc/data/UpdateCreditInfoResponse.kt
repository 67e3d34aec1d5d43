/*
 * Gateway response with optional minimum and maximum credit line amounts, each null unless
 * supplied.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class UpdateCreditInfoResponse(
    val minCreditLine: BigDecimal? = null,
    val maxCreditLine: BigDecimal? = null
) :  GatewayResponse()
