/*
 * Registers the device for push notifications only when the repository's pushToken and fcmToken
 * differ, then clears its notifications. When the tokens match, it clears them and reports success
 * at once.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SaveNotificationSettingsUseCase(
    private val customerNotificationRepository: NotificationRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): ApiResult<Unit> {
        // Both tokens match: no remote call is needed
        return if (customerNotificationRepository.pushToken == customerNotificationRepository.fcmToken) {
            customerNotificationRepository.clearNotifications()
            ApiResult.Success(Unit)
        } else {
            withContext(dispatcher) {
                customerNotificationRepository.registerDevice()
                    .also { response ->
                        if (response.data != null)
                            customerNotificationRepository.clearNotifications()
                    }
            }
        }
    }

}
