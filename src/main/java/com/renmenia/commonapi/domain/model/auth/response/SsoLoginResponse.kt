/*
 * Carries the single sign-on login reply: token pair and type, contact details and account flags,
 * filled by Gson from lowercase JSON keys.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Most fields default to null, so an absent key stays distinct from false or empty;
 * isFirstTimeLogin and isEnrolled fall back to false, and productCode to an empty string.
 */
data class SsoLoginResponse (

    @SerializedName("accesstoken")
    var accessToken: String? = null,

    @SerializedName("refreshtoken")
    var refreshToken: String? = null,

    @SerializedName("tokentype")
    var tokenType : LoginTokenType? = null,

    @SerializedName("cellphone")
    var cellPhone: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("accountlockedout")
    var accountLockedOut: Boolean? = null,

    @SerializedName("personidentifier")
    var personIdentifier: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("isfirsttimelogin")
    var isFirstTimeLogin: Boolean = false,

    @SerializedName("productcode")
    var productCode: String? = "",

    @SerializedName("isenrolled")
    var isEnrolled: Boolean = false,

    @SerializedName("isphonematchfound")
    var isPhoneMatchFound: Boolean? = null,

    @SerializedName("istrustscoreapproved")
    var isTrustScoreApproved: Boolean? = null

)
