/*
 * Maps one enrollment rule from JSON; every parameter has a default, so the generated no-arg
 * constructor leaves isActive true when the key is absent.
 */
package com.renmenia.commonapi.domain.model.notification.enrollment

import com.google.gson.annotations.SerializedName

data class EnrollmentRule(
    @SerializedName("attributekey")
    val attributeKey: Int = 0,
    @SerializedName("attributevalue")
    var attributeValue: String = "",
    @SerializedName("condition")
    val condition: String = "",
    @SerializedName("isactive")
    val isActive: Boolean = true
)
