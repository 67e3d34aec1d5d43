/*
 * Gateway response adding activationstatus, which stays null when not set.
 */
package com.aldania.networkcorelib.connections.enrollment.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class ActivateDDALowHurdleResponse(val activationstatus: String? = null) : GatewayResponse()
