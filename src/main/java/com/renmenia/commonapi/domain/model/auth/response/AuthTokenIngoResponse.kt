/*
 * Carries an access token and a customer id, both nullable and null when absent from the JSON.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class AuthTokenIngoResponse(
    @SerializedName("accesstoken")val accessToken: String? = null,
    @SerializedName("customerid")val customerId: String? = null,

)
