package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** The values a notification's rule may take: a range or a list. */
data class NotificationRule(
    @SerializedName("valuerange")
    val valueRange: ValueRange? = null,
    @SerializedName("valuesequence")
    val valueSequence: List<java.math.BigDecimal>? = null
)
