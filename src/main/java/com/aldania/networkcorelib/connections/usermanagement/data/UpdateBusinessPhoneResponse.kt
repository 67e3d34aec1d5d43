package com.aldania.networkcorelib.connections.usermanagement.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import qc.b_2

class UpdateBusinessPhoneResponse: GatewayResponse() {
    var result: String? = null
    var accesstoken: String? = null
    var refreshtoken: String? = null
    /**
     * Stays null when not set; check before branching on Status.
     */
    var tokentype: Status? = null

    /**
     * This nested enum is a separate type from UpdatePhoneResponse.Status despite identical
     * constants.
     */
    enum class Status {
        @b_2("MFAToken")
        LOGIN_MFATOKEN,

        @b_2("AccessToken")
        LOGIN_ACCESSTOKEN
    }
}
