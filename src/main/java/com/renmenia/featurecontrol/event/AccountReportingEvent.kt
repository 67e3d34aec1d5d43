/*
 * Analytics event named "Account" by default, with an optional account ID serialized under the key
 * accountID.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
class AccountReportingEvent(eventName: String = "Account") : CommonEvent(eventName) {
    @SerializedName("accountID")
    var accountID: String? = null
}
