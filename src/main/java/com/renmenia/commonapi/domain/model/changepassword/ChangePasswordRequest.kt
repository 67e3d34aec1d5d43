/*
 * Password-change request body whose properties map to lowercase JSON keys; oldPassword defaults
 * to empty, password to null.
 */
package com.renmenia.commonapi.domain.model.changepassword

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ChangePasswordRequest(
    @SerializedName("oldpassword")
    var oldPassword: String = "",
    @SerializedName("password")
    var password: String? = null
)
