/*
 * Wraps each NotificationApi call in requestApiCall, always passing CommonApiConfig.countryCode,
 * and keeps two in-memory lists plus a string snapshot. The notifications list is refilled only
 * when getNotificationSettings returns data, and getNotificationById searches it, so settings must
 * be fetched before lookups succeed. Enrollments build up through saveEnrollment and are sent as a
 * whole by registerDevice. clearNotifications resets all three pieces of state at once.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.NotificationApi
import com.renmenia.commonapi.domain.model.notification.NotificationDefaultSettingResponse
import com.renmenia.commonapi.domain.model.notification.NotificationInboxMarkReadRequest
import com.renmenia.commonapi.domain.model.notification.NotificationInboxMessageResponse
import com.renmenia.commonapi.domain.model.notification.NotificationSettingsResponse
import com.renmenia.commonapi.domain.model.notification.NotificationUnreadCountResponse
import com.renmenia.commonapi.domain.model.notification.enrollment.NotificationEnrollment
import com.renmenia.commonapi.domain.model.notification.enrollment.NotificationEnrollmentsResponse
import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class CustomerNotificationRepositoryImpl(
    private val api: NotificationApi,
) : NotificationRepository {
    private var snapshot: String? = null
    /**
     * Replaced in full on each getNotificationSettings call that returns data, never merged.
     */
    val notifications = ArrayList<NotificationDefaultSettingResponse>()
    val enrollments = ArrayList<NotificationEnrollment>()

    /**
     * Returns the first entry whose notificationType equals id; an empty cache (for example before
     * settings were loaded) or no match throws ApiException instead of returning null.
     */
    override fun getNotificationById(id: Int): NotificationDefaultSettingResponse {
        return notifications.find { id == it.notificationType }
            ?: throw ApiException("Id invalid or not found in cache")
    }

    override fun getEnrollmentById(id: Int): NotificationEnrollment {
        // Matches on notificationTypeKey; if the same key was saved twice, the first saved entry
        // is returned.
        return enrollments.find { id == it.notificationTypeKey }
            ?: throw ApiException("Id invalid or not found in cache")
    }

    override suspend fun getNotificationSettings(): ApiResult<NotificationSettingsResponse> {
        return requestApiCall { api.getDefaultSettings(CommonApiConfig.countryCode) }
            .also {
                // Only a result with non-null data touches the cache, so a failed call keeps the
                // previous entries, while a null defaultSettings empties it.
                it.data?.let { response ->
                    notifications.clear()
                    notifications.addAll(response.defaultSettings ?: emptyList())
                }
            }
    }

    override suspend fun getEnrollmentStatus(): ApiResult<NotificationEnrollmentsResponse> {
        return requestApiCall { api.getEnrollments(CommonApiConfig.countryCode) }
    }

    override fun saveEnrollment(enrollment: NotificationEnrollment) {
        // No duplicate check: saving two enrollments with the same key keeps both, and
        // registerDevice sends both.
        enrollments.add(enrollment)
    }

    // Keeps a string snapshot of the current enrollments.
    override fun clearCache() {
        // The stored string is what getFcmToken returns until clearNotifications sets it back to
        // null.
        snapshot = enrollments.toString()
    }

    override suspend fun getNotificationList(): ApiResult<NotificationUnreadCountResponse> {
        return requestApiCall { api.getInboxUnreadCount(CommonApiConfig.countryCode) }
    }

    override suspend fun sendNotification(
        notification: NotificationInboxMarkReadRequest,
    ): ApiResult<NotificationInboxMessageResponse> {
        return requestApiCall {
            api.updateInboxMessage(CommonApiConfig.countryCode, notification)
        }
    }

    override fun clearNotifications() {
        // After this, id lookups throw and registerDevice sends an empty list until the lists are
        // filled again.
        snapshot = null
        notifications.clear()
        enrollments.clear()
    }

    override fun getFcmToken(): String? {
            return snapshot
        }
    override fun getPushToken(): String {
            // Built fresh on each call, so the value changes after every saveEnrollment.
            return enrollments.toString()
        }

    override suspend fun registerDevice(): ApiResult<Unit> {
        return requestApiCall {
            // The local val shadows the property, so this.enrollments is needed to reach the
            // cached list.
            val enrollments = NotificationEnrollmentsResponse(enrollments = this.enrollments)
            api.updateNotificationSettings(CommonApiConfig.countryCode, enrollments)
        }
    }

    override suspend fun getNotificationsPage(
        page: Int,
        pageSize: Int,
        countryCode: Int,
    ): ApiResult<NotificationInboxMessageResponse> {
        return requestApiCall {
            // The configured country code and the caller's countryCode are forwarded as separate
            // arguments, both unchanged.
            api.getInboxMessages(
                CommonApiConfig.countryCode,
                page,
                pageSize,
                countryCode,
            )
        }
    }
}
