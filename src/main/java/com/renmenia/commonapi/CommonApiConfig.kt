/*
 * Holds process-wide mutable settings that other code reads at call time, such as the country code
 * sent with enrollment requests.
 */
package com.renmenia.commonapi

import com.renmenia.commonapi.domain.model.auth.response.AuthBehavior
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType

object CommonApiConfig {

    private const val GBR = "gbr"

    var institutionCode = "10001"
    var countryCode = "gbr"
    var authToken = ""
    var websiteHost = "website.example"
    var authResponse: AuthBehavior? = null
    var defaultRecoveryMethod: LoginRecoveryType = LoginRecoveryType.LOGIN_RECOVERY_EMAIL


    fun isGbr(): Boolean {
        // Exact, case-sensitive match, so "GBR" returns false.
        return countryCode == GBR
    }
}
