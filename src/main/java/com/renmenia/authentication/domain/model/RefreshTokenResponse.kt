/*
 * Gson fills these fields from the JSON keys accesstoken and authentication, and an absent key
 * leaves its field null.
 */
package com.renmenia.authentication.domain.model

import com.google.gson.annotations.SerializedName

internal data class RefreshTokenResponse(
    @SerializedName("accesstoken") val accessToken: String? = null,
    @SerializedName("authentication") val refreshToken: String? = null,
)
