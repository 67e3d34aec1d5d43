/*
 * Pairs an optional Payment and an optional Sccbalance as one GatewayResponse.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class GetCreditPaymentsResponse (val payment: Payment? = null, val sccbalance: Sccbalance? = null): GatewayResponse()
