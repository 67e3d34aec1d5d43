package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** The default setting of one notification type: its rule and the channels it can go out on. */
data class NotificationDefaultSettingResponse(
    @SerializedName("notificationtype")
    val notificationType: Int = 0,
    @SerializedName("notificationname")
    val notificationName: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("notificationrule")
    val notificationRule: NotificationRule? = null,
    @SerializedName("notificationchannels")
    val notificationChannels: List<NotificationChannel>? = null
)
