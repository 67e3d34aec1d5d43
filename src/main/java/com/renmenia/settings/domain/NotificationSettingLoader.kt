/*
 * Builds one NotificationSetting for a notification id by reading the setting and then its
 * enrollment from the repository, without suspending, and combining the two.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.core.data.remote.ApiException
import com.renmenia.settings.domain.model.NotificationSetting

class NotificationSettingLoader(
    private val customerNotificationRepository: NotificationRepository
) {

    /**
     * An ApiException from either repository call propagates to the caller. Only the first
     * enrollment rule is kept, and the enrollment's contacts are passed through unchanged.
     */
    @Throws(ApiException::class)
    operator fun invoke(notificationId: Int): NotificationSetting {
        val notificationSetting = customerNotificationRepository.getNotificationById(notificationId)
        val enrollmentById = customerNotificationRepository.getEnrollmentById(notificationId)
        return NotificationSetting(
            type = notificationSetting.notificationType,
            notificationRule = notificationSetting.notificationRule,
            enrollmentRule = enrollmentById.enrollmentRules?.firstOrNull(),
            enrollmentContacts = enrollmentById.contacts
        )
    }
}
