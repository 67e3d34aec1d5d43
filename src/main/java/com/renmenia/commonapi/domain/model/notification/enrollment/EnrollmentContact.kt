/*
 * Holds one contact channel of an enrollment as Gson maps it; isActive is its only mutable field.
 */
package com.renmenia.commonapi.domain.model.notification.enrollment

import com.google.gson.annotations.SerializedName

data class EnrollmentContact(
    @SerializedName("channeltype")
    val channelType: Int = 0,

    @SerializedName("contactvalue")
    val contactValue: String = "",

    @SerializedName("isactive")
    var isActive: Boolean = false

)
