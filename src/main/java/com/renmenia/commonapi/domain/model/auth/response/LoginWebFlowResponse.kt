/*
 * Wraps one nullable URL value read from the url key.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class LoginWebFlowResponse(
    @SerializedName("url") var url: String? = null
)
