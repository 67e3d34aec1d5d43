/*
 * Gson model mapping the JSON key egift to an optional Egift.
 */
package com.renmenia.commonapi.domain.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardsCardRefreshResponse (
    @SerializedName("egift")
    val egift: Egift? = null
)
