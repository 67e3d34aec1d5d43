/*
 * Maps a banner JSON object through Gson, with one SerializedName key per property.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

/**
 * No property has a default and all are var, so callers may change them after parsing.
 */
data class Banner(
    @SerializedName("accounttype") var accounttype: String,
    @SerializedName("isbannerdisplay") var isbannerdisplay: Boolean,
    @SerializedName("remindingmessage") var remindingmessage: String,
    @SerializedName("type") var type: String
)
