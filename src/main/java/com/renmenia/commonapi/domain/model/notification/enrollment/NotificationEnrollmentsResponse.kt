/*
 * Top-level JSON body carrying the list of notification enrollments.
 */
package com.renmenia.commonapi.domain.model.notification.enrollment

import com.google.gson.annotations.SerializedName

data class NotificationEnrollmentsResponse(
    @SerializedName("enrollments")
    val enrollments: List<NotificationEnrollment>
)
