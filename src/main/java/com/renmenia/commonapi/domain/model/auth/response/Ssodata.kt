package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Binds the ssourl key; ssoUrl stays null when the reply omits it.
 */
data class Ssodata(

    @SerializedName("ssourl")
    val ssoUrl : String? = null

)

/** The name the SDK token response uses. */
typealias SsoData = Ssodata
