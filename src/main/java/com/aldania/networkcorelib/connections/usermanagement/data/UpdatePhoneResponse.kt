/*
 * Phone update reply with the same fields as the business phone reply: result, tokens and token
 * type, over the gateway response.
 */
package com.aldania.networkcorelib.connections.usermanagement.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.gson.annotations.SerializedName

class UpdatePhoneResponse : GatewayResponse() {
    var result: String? = null
    var accesstoken: String? = null
    var refreshtoken: String? = null
    var tokentype: Status? = null

    /**
     * Tokentype reads MFAToken or AccessToken from JSON into these constants; an unmatched string
     * leaves it null.
     */
    enum class Status {
        @SerializedName("MFAToken")
        LOGIN_MFATOKEN,

        @SerializedName("AccessToken")
        LOGIN_ACCESSTOKEN
    }
}
