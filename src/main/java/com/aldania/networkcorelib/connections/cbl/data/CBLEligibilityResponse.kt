/*
 * Gateway response holding an eligibility flag and reason code, defaulting to false and zero.
 */
package com.aldania.networkcorelib.connections.cbl.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CBLEligibilityResponse (
    val eligibilitystatus:Boolean = false,
    val ineligibilityreason:Int = 0
) : GatewayResponse()
