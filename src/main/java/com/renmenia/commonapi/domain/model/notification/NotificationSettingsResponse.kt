package com.renmenia.commonapi.domain.model.notification

import com.google.gson.annotations.SerializedName

/** The program's default notification settings, one entry per notification type. */
data class NotificationSettingsResponse(
    @SerializedName("programcode")
    val programCode: String? = null,
    @SerializedName("defaultsettings")
    val defaultSettings: List<NotificationDefaultSettingResponse>? = null
)
