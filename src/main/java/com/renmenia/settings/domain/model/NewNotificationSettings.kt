/*
 * Holds a notification type plus an optional amount and nullable channel-availability flags.
 */
package com.renmenia.settings.domain.model

data class NewNotificationSettings(
    val type: Int,
    val amount: String?,
    val isPushAvailable: Boolean?,
    val isTextMessageAvailable: Boolean?,
    val isEmailAvailable: Boolean?,
)
