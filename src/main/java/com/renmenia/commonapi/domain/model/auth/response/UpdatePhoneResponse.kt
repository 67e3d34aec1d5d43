/*
 * Holds the phone-update reply: an access and refresh token pair with its LoginTokenType plus a
 * result string, all null when absent.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class UpdatePhoneResponse(
    @SerializedName("accesstoken")
    var accessToken: String? = null,

    @SerializedName("refreshtoken")
    var refreshToken: String? = null,

    @SerializedName("tokentype")
    var tokenType: LoginTokenType? = null,

    @SerializedName("result")
    var result: String? = null

)
