/*
 * Settings the host passes to GDMobileClient.client; loginType LEGACY opens the legacy login path,
 * and any other value opens the Greendot screen.
 */
package com.renmenia.greendotmobilesdk.publicAccess

import androidx.annotation.Keep

@Keep
class GDConfiguration(
    val partnerAppName : String,
    val partnerLogo : Int?,
    val partnerId : String,
    val sdkId : String,
    val loginType: LoginType,
    val mode: Mode = Mode.Release,
    val appVersion: String? = "",
    val buildNumber: Int? = null
)
