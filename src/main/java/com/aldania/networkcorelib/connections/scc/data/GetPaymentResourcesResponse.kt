/*
 * Wraps a nullable list of Source entries as a GatewayResponse.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class GetPaymentResourcesResponse (
    val sources: List<Source>? = null
): GatewayResponse()
