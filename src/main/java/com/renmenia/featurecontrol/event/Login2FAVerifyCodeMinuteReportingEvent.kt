/*
 * Event named "MFA_2Min" by default that reuses its base's flow and receivedType fields.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

@Keep
class Login2FAVerifyCodeMinuteReportingEvent(eventName: String = "MFA_2Min") :
    Login2FASendCodeReportEvent(eventName)
