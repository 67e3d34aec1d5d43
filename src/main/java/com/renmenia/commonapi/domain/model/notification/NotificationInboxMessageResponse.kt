package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** One page of inbox messages; count is the number of messages the page holds. */
data class NotificationInboxMessageResponse(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("inboxmessages")
    val inboxMessages: List<InboxMessage>? = null
)
