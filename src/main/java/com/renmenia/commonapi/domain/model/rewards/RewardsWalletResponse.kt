/*
 * Gson model mapping JSON giftcards to a nullable list of Egift.
 */
package com.renmenia.commonapi.domain.model.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RewardsWalletResponse (
    @SerializedName("giftcards")
    val giftcards: List<Egift>? = null
)
