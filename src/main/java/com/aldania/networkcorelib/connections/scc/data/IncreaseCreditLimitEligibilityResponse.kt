/*
 * Carries a nullable eligibility flag, false when not given, as a GatewayResponse.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class IncreaseCreditLimitEligibilityResponse (val iseligibible: Boolean? = false): GatewayResponse()
