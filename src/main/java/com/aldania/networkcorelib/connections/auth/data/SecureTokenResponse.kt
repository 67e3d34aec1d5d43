/*
 * Gateway response carrying an optional login token, null by default.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class SecureTokenResponse(val logintoken: String? = null) : GatewayResponse()
