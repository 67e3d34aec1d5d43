/*
 * Top-level refer-a-friend reply: a page URL plus the nested CallsToAction tree, both null when
 * missing from the JSON.
 */
package com.renmenia.commonapi.domain.model.usermanagement

import com.google.gson.annotations.SerializedName

data class ReferFriendContentResponse(
    @SerializedName("pageurl") val pageUrl: String? = null,
    @SerializedName("callstoaction") val callsToAction: CallsToAction? = null
)
