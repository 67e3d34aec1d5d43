/*
 * Analytics event named "Login2FA" by default, with an optional resend value serialized under the
 * key resend.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
class Login2FAReportingEvent(eventName: String = "Login2FA") : CommonEvent(eventName) {
    @SerializedName("resend")
    var resend: String? = null
}
