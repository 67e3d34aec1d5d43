/*
 * Groups the notification repository and a coroutine dispatcher into one holder passed to
 * GetDefaultNotificationSettingsCoroutine.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.repository.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher

class NotificationDataSources(
    val customerNotificationRepository: NotificationRepository,
    val dispatcher: CoroutineDispatcher
)
