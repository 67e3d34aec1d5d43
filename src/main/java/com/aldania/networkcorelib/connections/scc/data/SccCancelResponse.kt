/*
 * Gateway reply whose nullable cancelled flag defaults to false.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class SccCancelResponse(
    val cancelled: Boolean? = false,
):GatewayResponse()
