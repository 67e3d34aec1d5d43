package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** Number of inbox messages not yet read. */
data class NotificationUnreadCountResponse(
    @SerializedName("unreadcount")
    val unreadCount: Int = 0
)
