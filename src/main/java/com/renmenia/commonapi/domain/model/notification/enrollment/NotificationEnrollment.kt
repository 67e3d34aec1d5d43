/*
 * Describes one notification enrollment as read from JSON, nesting its contacts and rules; both
 * lists default to null rather than empty, so callers must null-check them.
 */
package com.renmenia.commonapi.domain.model.notification.enrollment

import com.google.gson.annotations.SerializedName

data class NotificationEnrollment(
    @SerializedName("notificationtypekey")
    val notificationTypeKey: Int = 0,

    @SerializedName("startdate")
    val startDate: String = "",

    @SerializedName("frequency")
    val frequency: String = "",

    @SerializedName("contacts")
    var contacts: List<EnrollmentContact>? = null,

    @SerializedName("enrollmentrules")
    val enrollmentRules: List<EnrollmentRule>? = null,

)
