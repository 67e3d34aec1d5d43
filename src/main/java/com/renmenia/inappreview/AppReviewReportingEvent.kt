/*
 * Analytics event "app_review_prompt" with a displayed flag and a trigger source; Gson uses the
 * `@SerializedName` keys, and `@Keep` preserves the fields.
 */
package com.renmenia.inappreview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class AppReviewReportingEvent(private val eventName: String = "app_review_prompt") :
    CommonEvent(eventName) {
    @SerializedName("displayed")
    var displayed = false

    @SerializedName("trigger_source")
    var triggerSource: String = PaymentSource.DEFAULT.source

}
