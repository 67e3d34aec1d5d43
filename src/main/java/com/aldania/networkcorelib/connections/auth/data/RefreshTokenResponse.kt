/*
 * Result of fetchRefreshToken with the renewed access and refresh tokens, token type and phone
 * number. Unlike in LoginTokenResponse, accountlockedout here defaults to false rather than null.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.connections.base.TokenType
import com.aldania.networkcorelib.gateway.GatewayResponse

class RefreshTokenResponse: GatewayResponse() {
    var accesstoken: String? = null
    var accountlockedout = false
    var cellphone: String? = null
    var refreshtoken: String? = null
    var tokentype: TokenType? = null
}
