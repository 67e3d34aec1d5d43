/*
 * Gson maps the single elevatetoken key here; it stays null when omitted.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class VerifyCodeResponse (

    @SerializedName("elevatetoken")
    var elevateToken: String? = null
)
