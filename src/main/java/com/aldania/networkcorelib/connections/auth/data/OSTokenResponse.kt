/*
 * Open response of fetchOSToken with nullable onlinesalesaccesstoken and platform values, so it
 * can be subclassed.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

open class OSTokenResponse: GatewayResponse() {

    val onlinesalesaccesstoken: String? = null
    val platform: String? = null
}
