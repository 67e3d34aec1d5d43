/*
 * Collects login credentials and device details into a Gson request body whose JSON keys come from
 * each field's annotation. Every field is mutable and all but rememberMe are nullable, so callers
 * can fill them in after construction.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

class LoginTokenRequest(
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("rememberme")
    var rememberMe: Boolean = true,
    @SerializedName("devicename")
    var deviceName: String? = null,
    @SerializedName("blackbox")
    var blackbox: String? = null,
    @SerializedName("logintoken")
    var loginToken: String? = null,
    @SerializedName("deviceSessionToken")
    var deviceSessionToken: String? = null
) {
    /**
     * Compares all seven fields one by one, matching the fields hashCode uses, so any single
     * difference, including rememberMe, makes two requests unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginTokenRequest) return false
        if (username != other.username) return false
        if (password != other.password) return false
        if (rememberMe != other.rememberMe) return false
        if (deviceName != other.deviceName) return false
        if (blackbox != other.blackbox) return false
        if (loginToken != other.loginToken) return false
        if (deviceSessionToken != other.deviceSessionToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = username?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        // rememberMe adds 1 when true and 0 when false; with every other field null, a default
        // request hashes to 31^4 = 923521.
        result = 31 * result + (if (rememberMe) 1 else 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (blackbox?.hashCode() ?: 0)
        result = 31 * result + (loginToken?.hashCode() ?: 0)
        result = 31 * result + (deviceSessionToken?.hashCode() ?: 0)
        return result
    }

    /**
     * String concatenation shows null fields as the word null and lists all seven fields in
     * declaration order.
     */
    override fun toString(): String {
        return "LoginTokenRequest(username=" + username + ", password=" + password + ", rememberMe=" + rememberMe + ", deviceName=" + deviceName + ", blackbox=" + blackbox + ", loginToken=" + loginToken + ", deviceSessionToken=" + deviceSessionToken + ")"
    }
}
