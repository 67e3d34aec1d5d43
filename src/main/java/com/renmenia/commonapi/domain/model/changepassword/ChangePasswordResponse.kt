/*
 * Holds the access and refresh tokens from lowercase JSON keys; each stays null if its key is
 * missing.
 */
package com.renmenia.commonapi.domain.model.changepassword

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ChangePasswordResponse (
    @SerializedName("accesstoken")
    var accessToken: String? = null,
    @SerializedName("refreshtoken")
    var refreshToken: String? = null
)
