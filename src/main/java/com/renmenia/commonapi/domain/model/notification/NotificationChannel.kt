package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** A channel (push, e-mail, text) a notification type can be sent on. */
data class NotificationChannel(
    @SerializedName("channel")
    val channelType: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("available")
    val isAvailable: Boolean = false,
    @SerializedName("isactive")
    val isActive: Boolean = false
)
