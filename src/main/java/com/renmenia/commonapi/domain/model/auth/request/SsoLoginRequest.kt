/*
 * Gson body that exchanges an SSO authorization code for a login, with a hash over all four
 * fields.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

data class SsoLoginRequest(
    @SerializedName("authorizationCode")
    private var authorizationCode: String,

    @SerializedName("rememberMe")
    private var rememberMe: Boolean,

    @SerializedName("blackbox")
    private var blackbox: String,

    @SerializedName("deviceSessionToken")
    var deviceSessionToken: String?,
) {
    /**
     * rememberMe counts as 1 or 0 and a null deviceSessionToken as 0; deviceSessionToken is the
     * only public var, so changing it while the object sits in a hash set changes its hash.
     */
    override fun hashCode(): Int {
        var result = authorizationCode.hashCode()
        result = 31 * result + (if (rememberMe) 1 else 0)
        result = 31 * result + blackbox.hashCode()
        result = 31 * result + (deviceSessionToken?.hashCode() ?: 0)
        return result
    }
}
