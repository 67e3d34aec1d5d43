/*
 * Response of fetchAuthTokenIngo, carrying a nullable access token and customer id.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class AuthTokenIngoResponse: GatewayResponse() {

    val accesstoken: String? = null
    val customerid: String? = null
}
