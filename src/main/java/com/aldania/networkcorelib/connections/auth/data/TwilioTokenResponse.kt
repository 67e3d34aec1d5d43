/*
 * Gateway response with an optional access token and channel id.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class TwilioTokenResponse(
    val accesstoken: String? = null,
    val channelsid: String? = null
) : GatewayResponse()
