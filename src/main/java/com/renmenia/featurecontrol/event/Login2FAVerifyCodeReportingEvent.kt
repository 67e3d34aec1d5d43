/*
 * Two-factor verify event named "MFA_Verify" by default. It extends CommonEvent directly, so it
 * declares flow and receivedType itself, and it adds rememberMe and resendCode.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
class Login2FAVerifyCodeReportingEvent(eventName: String = "MFA_Verify") :
    CommonEvent(eventName) {
    @SerializedName("flow")
    var flow: String? = null


    @SerializedName("receivedType")
    var receivedType: String? = null

    @SerializedName("rememberMe")
    var rememberMe: String? = null

    @SerializedName("resendCode")
    var resendCode: String? = null
}
