/*
 * Wraps the token list, which stays null when absent.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class TokenStatusResponse(
    @SerializedName("tokens")
    val tokens: List<Token>? = null
)
