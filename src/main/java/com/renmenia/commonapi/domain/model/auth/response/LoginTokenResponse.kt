/*
 * Holds a login reply read from JSON: tokens and token type, contact details, a lockout flag, a
 * status, an identifier, a product code and several boolean checks.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Most fields default to null, which keeps "absent" apart from false. isFirstTimeLogin defaults to
 * false and productCode to "", so a reply without those keys yields false and "".
 */
data class LoginTokenResponse(
    @SerializedName("accesstoken")var accessToken: String? = null,
    @SerializedName("refreshtoken")var refreshToken: String? = null,
    @SerializedName("tokentype") var tokenType: LoginTokenType? = null,
    @SerializedName("cellphone") var cellphone: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("accountlockedout") var accountLockedOut: Boolean? = null,
    @SerializedName("personidentifier") var personIdentifier: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("isfirsttimelogin") var isFirstTimeLogin: Boolean = false,
    @SerializedName("productcode") var productCode: String? = "",
    @SerializedName("isphonematchfound") var isPhoneMatchFound: Boolean? = null,
    @SerializedName("istrustscoreapproved") var isTrustScoreApproved: Boolean? = null

)
