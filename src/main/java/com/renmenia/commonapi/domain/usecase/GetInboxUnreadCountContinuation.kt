/*
 * Fetches the notification list through the repository held by GetInboxUnreadCountUseCase and
 * narrows a success to its unread count. A failure's error is passed through in a new Failure.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.core.data.remote.ApiResult

internal class GetInboxUnreadCountContinuation(private val useCase: GetInboxUnreadCountUseCase) {

    suspend operator fun invoke() = useCase.customerNotificationRepository.let { repo ->
        when (val res = repo.getNotificationList()) {
            is ApiResult.Success -> ApiResult.Success(res.value.unreadCount)
            is ApiResult.Failure -> ApiResult.Failure(res.error)
        }
    }
}
