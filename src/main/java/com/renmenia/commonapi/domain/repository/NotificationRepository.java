package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.notification.NotificationDefaultSettingResponse;
import com.renmenia.commonapi.domain.model.notification.NotificationInboxMarkReadRequest;
import com.renmenia.commonapi.domain.model.notification.NotificationInboxMessageResponse;
import com.renmenia.commonapi.domain.model.notification.NotificationSettingsResponse;
import com.renmenia.commonapi.domain.model.notification.NotificationUnreadCountResponse;
import com.renmenia.commonapi.domain.model.notification.enrollment.NotificationEnrollment;
import com.renmenia.commonapi.domain.model.notification.enrollment.NotificationEnrollmentsResponse;
import com.renmenia.core.data.remote.ApiException;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Mixes suspend calls, which take a Continuation and deliver an ApiResult, with plain synchronous
 * methods that return or throw directly.
 */
public interface NotificationRepository {

    /**
     * Sends a notification request.
     * 
     * @param request The notification request.
     * @return The result of the request.
     */
    Object sendNotification(@NotNull NotificationInboxMarkReadRequest request, @NotNull Continuation<? super ApiResult<NotificationInboxMessageResponse>> continuation);

    /**
     * Saves a notification enrollment.
     * 
     * @param enrollment The enrollment data.
     */
    void saveEnrollment(@NotNull NotificationEnrollment enrollment);

    /**
     * Retrieves a notification by its ID.
     * 
     * @param notificationId The ID of the notification.
     * @return The notification data.
     * @throws ApiException if the notification cannot be retrieved.
     */
    @NotNull
    NotificationDefaultSettingResponse getNotificationById(int notificationId) throws ApiException;


    String getFcmToken();

    /**
     * Retrieves a notification enrollment by its ID.
     * 
     * @param enrollmentId The ID of the enrollment.
     * @return The enrollment data.
     * @throws ApiException if the enrollment cannot be retrieved.
     */
    @NotNull
    NotificationEnrollment getEnrollmentById(int enrollmentId) throws ApiException;

    /**
     * Clears all notifications.
     */
    void clearNotifications();

    /**
     * Separate from clearNotifications; both are synchronous and return nothing.
     */
    void clearCache();
    
    /**
     * Registers the device.
     * 
     * @return The result of the device registration request.
     */
    Object registerDevice(@NotNull Continuation<? super ApiResult<Unit>> continuation);

    /**
     * Get the list of notifications for a specific user id and enrollment id
     */
    Object getNotificationsPage(int userId, int enrollmentId, int pageNumber, @NotNull Continuation<? super ApiResult<NotificationInboxMessageResponse>> continuation);

    String getPushToken();

    /**
     * Get the user's notification settings
     */
    Object getNotificationSettings(@NotNull Continuation<? super ApiResult<NotificationSettingsResponse>> continuation);

    Object getNotificationList(@NotNull Continuation<? super ApiResult<NotificationUnreadCountResponse>> continuation);

    Object getEnrollmentStatus(@NotNull Continuation<? super ApiResult<NotificationEnrollmentsResponse>> continuation);
}
