/*
 * Requests a card-swap SSO token by passing the service call, built with gateway headers, to the
 * inherited fetch as SSOTokenResponse.
 */
package com.aldania.networkcorelib.connections.cardswap

import com.aldania.networkcorelib.connections.cardswap.data.SSOTokenResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class CardSwapConnection :GatewayConnection() {
    suspend fun getSSOToken():SSOTokenResponse{
        return fetch(getService().getCardSwapSSOToken(headers = getGatewayHeader()),SSOTokenResponse::class.java)
    }
}
