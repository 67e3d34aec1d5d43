/*
 * Wraps the list of gateway errors returned by an eligibility check.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class Eligibilitycheckerrors(val errors:List<GatewayResponse.GatewayErrors>)
