/*
 * Gateway response whose requesttoken is public to read but assignable only inside this class.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

@Suppress("PropertyName")
open class RequestTokenResponse : GatewayResponse() {
    var requesttoken: String? = null
        private set
}
