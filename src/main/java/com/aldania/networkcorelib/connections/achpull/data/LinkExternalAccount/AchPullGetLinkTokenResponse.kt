/*
 * Gateway response that holds a link token, or null when none is given.
 */
package com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount

import com.aldania.networkcorelib.gateway.GatewayResponse

data class AchPullGetLinkTokenResponse(val linktoken: String? = null) : GatewayResponse()
