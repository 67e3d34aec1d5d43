/*
 * Carries a single nullable token read from the JSON token key.
 */
package com.renmenia.commonapi.domain.model.cardswap

import com.google.gson.annotations.SerializedName

data class CardSwapTokenResponse(

    @SerializedName("token")
    val token: String? = null
)
