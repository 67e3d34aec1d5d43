/*
 * Response with a nullable direct depositor name defaulting to empty.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class DDNameResponse(
	val directdepositorname: String? = "",
) : GatewayResponse()
