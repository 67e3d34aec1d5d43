package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the notification repository and the dispatcher but declares no methods.
 */
class CustomerNotificationUseCase(
    private val customerNotificationRepository: NotificationRepository,
    private val dispatcher: CoroutineDispatcher,
)
