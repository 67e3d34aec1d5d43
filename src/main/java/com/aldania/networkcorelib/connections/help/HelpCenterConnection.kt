/*
 * Fetches help-center info through the gateway service with the gateway header, and lets fetch map
 * the reply to HelpCenterResponse.
 */
package com.aldania.networkcorelib.connections.help

import com.aldania.networkcorelib.connections.faq.data.HelpCenterResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class HelpCenterConnection : GatewayConnection() {
    suspend fun getHelpCenterInfo(): HelpCenterResponse {
        val response = getService().getHelpCenterInfo(headers = getGatewayHeader())
        return fetch(response, HelpCenterResponse::class.java)
    }
}
