/*
 * Gateway response giving an eligibility flag and the maximum allowed decrease amount, both
 * nullable.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class GetCLDResponse(
	val iseligible: Boolean? = null,
	val maxalloweddecreaseamount: BigDecimal? = null
) : GatewayResponse()
