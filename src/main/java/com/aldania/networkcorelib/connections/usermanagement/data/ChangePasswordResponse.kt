/*
 * Password-change reply: the gateway response fields plus nullable access and refresh tokens.
 */
package com.aldania.networkcorelib.connections.usermanagement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class ChangePasswordResponse (
    var accesstoken: String? = null,
    var refreshtoken: String? = null,
): GatewayResponse()
