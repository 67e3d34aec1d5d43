package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** One inbox message. */
data class InboxMessage(
    @SerializedName("messagekey")
    val messageKey: Int = 0,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("isread")
    val isRead: Boolean = false,
    @SerializedName("notificationtypekey")
    val notificationTypeKey: Int = 0,
    @SerializedName("categorykey")
    val categoryKey: Int = 0,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("createdate")
    val createDate: String? = null
)
