/*
 * Holds an access token and a refresh token, each null when its key is absent.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class ChangePINResponse(
    @SerializedName("accesstoken")
    val accessToken: String? = null,
    @SerializedName("refreshtoken")
    val refreshToken: String? = null,
)
