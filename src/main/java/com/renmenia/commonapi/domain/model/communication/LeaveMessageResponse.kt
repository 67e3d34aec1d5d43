/*
 * Reads a Boolean from the JSON key hoop into isSuccess.
 */
package com.renmenia.commonapi.domain.model.communication

import com.google.gson.annotations.SerializedName

data class LeaveMessageResponse(
    @SerializedName("hoop")
    val isSuccess: Boolean? = null,
)
