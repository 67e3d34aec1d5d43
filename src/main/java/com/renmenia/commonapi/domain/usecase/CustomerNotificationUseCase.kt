package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The inbox's unread count (the menu and the inbox read it as getInboxUnreadCountUseCase), from the
 * notification repository.
 */
class CustomerNotificationUseCase(
    val customerNotificationRepository: NotificationRepository,
    val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke() = GetInboxUnreadCountContinuation(this)()
}
