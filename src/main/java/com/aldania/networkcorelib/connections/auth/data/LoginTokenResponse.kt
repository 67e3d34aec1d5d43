/*
 * Result of fetchLogin, extending GatewayResponse with the issued access and refresh tokens, the
 * token type and account details. Most fields are nullable, so a missing value reads as null. The
 * exceptions are isfirsttimelogin, which defaults to false, and productcode, which starts as an
 * empty string.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.connections.base.TokenType
import com.aldania.networkcorelib.gateway.GatewayResponse

class LoginTokenResponse: GatewayResponse() {
    var accesstoken: String? = null
    var accountlockedout: Boolean? = null
    var cellphone: String? = null
    var email: String? = null
    var isfirsttimelogin = false
    var isphonematchfound: Boolean? = null
    var personidentifier: String? = null
    var refreshtoken: String? = null
    var status: String? = null
    var tokentype: TokenType? = null
    var istrustscoreapproved: Boolean? = null
    var productcode: String? = ""
}
