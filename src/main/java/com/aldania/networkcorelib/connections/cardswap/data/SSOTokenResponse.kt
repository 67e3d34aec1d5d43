/*
 * Gateway response holding a token string, null until set.
 */
package com.aldania.networkcorelib.connections.cardswap.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class SSOTokenResponse : GatewayResponse() {
    var token: String? = null
}
