/*
 * Gateway response carrying a calculated ATP and a maximum monthly payment amount as decimals.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

/**
 * Both amounts default to zero rather than null when not given.
 */
data class CBLCheckATPResponse(val calculatedatp: BigDecimal = 0.toBigDecimal(),
                        val maxmonthlypaymentamount: BigDecimal = 0.toBigDecimal()): GatewayResponse()
