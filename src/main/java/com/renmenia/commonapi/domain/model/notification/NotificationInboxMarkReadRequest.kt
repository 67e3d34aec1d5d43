package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** Marks the listed inbox messages as read. */
data class NotificationInboxMarkReadRequest(
    @SerializedName("messagekeys")
    val messageKeys: List<Int>
)
