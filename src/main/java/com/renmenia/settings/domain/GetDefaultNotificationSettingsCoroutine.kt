/*
 * Builds the default notification settings by fetching settings and enrollment status
 * concurrently. Each default setting is merged with the enrollments of the same type, and the
 * merged enrollment is saved back to the repository. The settings come back sorted by
 * ModelOrdinalComparator. The repository cache is cleared before every returned result, whether
 * success or failure.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.model.notification.enrollment.EnrollmentContact
import com.renmenia.commonapi.domain.model.notification.enrollment.EnrollmentRule
import com.renmenia.commonapi.domain.model.notification.enrollment.NotificationEnrollment
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.settings.domain.model.NotificationSetting
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope

class GetDefaultNotificationSettingsCoroutine(
    private val dependencies: NotificationDataSources
) {

    suspend operator fun invoke(): ApiResult<List<NotificationSetting>> = coroutineScope {
        // Both async blocks start at once, so the two repository calls run concurrently;
        // coroutineScope does not return until both children have finished or been cancelled.
        val settingsRequest = async {
            this@GetDefaultNotificationSettingsCoroutine.dependencies.customerNotificationRepository.getNotificationSettings()
        }
        val enrollmentsRequest = async {
            this@GetDefaultNotificationSettingsCoroutine.dependencies.customerNotificationRepository.getEnrollmentStatus()
        }

        // Enrollments are awaited first. On failure the settings request is cancelled, the cache
        // is cleared and the failure is returned.
        val existingEnrollments = when (val enrollmentsResponse = enrollmentsRequest.await()) {
            is ApiResult.Success -> enrollmentsResponse.value.enrollments
            is ApiResult.Failure -> {
                // cancelAndJoin waits until the settings call has actually stopped before
                // clearCache runs.
                settingsRequest.cancelAndJoin()
                dependencies.customerNotificationRepository.clearCache()
                return@coroutineScope ApiResult.Failure(enrollmentsResponse.error)
            }
        }
        val result = when (val settingsResponse = settingsRequest.await()) {
            is ApiResult.Success -> {
                // A null defaultSettings list yields Success with an empty list.
                val merged = settingsResponse.value.defaultSettings.orEmpty().map { setting ->
                    val matchedEnrollments = existingEnrollments.filter { it.notificationTypeKey == setting.notificationType }
                    val firstEnrollment = matchedEnrollments.firstOrNull()
                    firstEnrollment?.contacts = matchedEnrollments.flatMap { it.contacts.orEmpty() }
                    // Default rule value per notification type; 0 means no default rule
                    val ruleDefaultRuleValue = when (setting.notificationType) {
                        // Worked mapping: type 2 or 40 gives 4, type 42 gives 22, and any other
                        // type gives 0.
                        2,
                        40 -> 4

                        42 -> 22
                        else -> 0
                    }
                    // Each channel on the setting reuses a merged contact with the same channel
                    // type, or else gets a new contact that is active only if the channel is
                    // available. Contacts whose channel is not listed are dropped, and null
                    // channels give null contacts.
                    val defaultRuleValue = setting.notificationChannels?.map { channel ->
                        firstEnrollment?.contacts?.find { it.channelType == channel.channelType }
                            ?: EnrollmentContact(channel.channelType, isActive = channel.isAvailable)
                    }
                    // Existing non-empty rules win. Otherwise one default rule is built from the
                    // range minimum as text, or empty if it is missing, and none is built when the
                    // default value is 0. For example, type 42 with min 5 and no rules gives
                    // [EnrollmentRule(22, "5")].
                    val ruleList = firstEnrollment?.enrollmentRules?.takeIf { it.isNotEmpty() } ?: run {
                        val value = setting.notificationRule?.valueRange?.min?.toString() ?: ""
                        if (ruleDefaultRuleValue == 0) null else listOf(EnrollmentRule(ruleDefaultRuleValue, value))
                    }

                    val enrollment = NotificationEnrollment(
                        notificationTypeKey = setting.notificationType,
                        startDate = firstEnrollment?.startDate ?: "",
                        frequency = firstEnrollment?.frequency ?: "",
                        contacts = defaultRuleValue,
                        enrollmentRules = ruleList
                    )

                    // Saving happens inside map, so every default setting is saved before sorting
                    // and before the cache is cleared.
                    this@GetDefaultNotificationSettingsCoroutine.dependencies.customerNotificationRepository.saveEnrollment(enrollment)
                    NotificationSetting(
                        type = setting.notificationType,
                        notificationRule = setting.notificationRule,
                        enrollmentRule = enrollment.enrollmentRules?.firstOrNull(),
                        enrollmentContacts = enrollment.contacts
                    )
                }
                ApiResult.Success(merged.sortedWith(ModelOrdinalComparator()))
            }

            is ApiResult.Failure -> {
                ApiResult.Failure(settingsResponse.error)
            }
        }

        // Reached after both a merged success and a settings failure, so the cache is cleared on
        // those paths too.
        dependencies.customerNotificationRepository.clearCache()
        result
    }
}
