/*
 * Models the reply to a code check; Gson fills the token fields and first-login flag, leaving null
 * any the JSON omits.
 */
package com.aldania.networkcorelib.connections.contactverification.data

import com.google.gson.annotations.SerializedName
import com.aldania.networkcorelib.connections.base.TokenType
import com.aldania.networkcorelib.gateway.GatewayResponse

class VerifyCodeResponse : GatewayResponse() {
    @SerializedName ("refreshtoken")
    val refreshToken : String? = null
    /**
     * The only var here, so callers can replace it after parsing.
     */
    @SerializedName ("elevatetoken")
    var elevatetoken : String? = null
    @SerializedName("tokenType")
    val tokenType : TokenType? = null
    @SerializedName ("isfirsttimelogin")
    val isFirstTimeLogin : Boolean? = null
}
