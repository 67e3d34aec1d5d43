package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

data class ValueRange(
    @SerializedName("max")
    val max: Int = 0,
    @SerializedName("min")
    val min: Int = 0
)
