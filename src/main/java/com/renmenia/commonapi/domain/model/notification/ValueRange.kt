/*
 * Holds the minimum and maximum a notification rule's value may take, as exact decimals that
 * default to zero.
 */
package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

data class ValueRange(
    @SerializedName("max")
    val max: java.math.BigDecimal = java.math.BigDecimal.ZERO,
    @SerializedName("min")
    val min: java.math.BigDecimal = java.math.BigDecimal.ZERO
)
