package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.NotificationRepository

/** The number of unread inbox messages. */
class GetInboxUnreadCountUseCase(
    val customerNotificationRepository: NotificationRepository,
) {
    suspend operator fun invoke() = GetInboxUnreadCountContinuation(this)()
}
