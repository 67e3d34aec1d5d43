/*
 * Gson body serializing one username under the JSON key username.
 */
package com.renmenia.commonapi.domain.model.rewards.request

import com.google.gson.annotations.SerializedName

data class RewardsQueryUserRequest(@SerializedName("username") private val username: String)
