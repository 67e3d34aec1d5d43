/*
 * Open analytics event base that needs an explicit name and adds optional flow and receivedType
 * fields for subclasses.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
open class Login2FASendCodeReportEvent(eventName: String) : CommonEvent(eventName) {
    @SerializedName("flow")
    var flow: String? = null

    @SerializedName("receivedType")
    var receivedType: String? = null
}
