/*
 * Builds the User-Agent string describing the app, OS, locale, device and session. getVersionLabel
 * formats the app_version resource from the brand name, getAppVersionName and maxVersion, then
 * appends maxVersion. buildUserAgent wraps that label as "Android <baseUrl> (<label>;
 * <release>/<sdk>; <lang>-<country>; <model> Build/<id>; <deviceId>; <sessionId>)".
 */
package com.renmenia.greendotmobilesdk.features.signin.utils

import android.content.Context
import android.os.Build
import com.renmenia.core.config.AppConfig
import com.renmenia.core.constants.SessionConstants
import com.renmenia.greendotmobilesdk.R
import java.util.Locale

internal fun getVersionLabel(context: Context): String {
    val baseVnp = context.getString(R.string.app_version, context.getString(R.string.brand_name), getAppVersionName(), AppConfig.maxVersion ?: 0)
    val maxVersion = AppConfig.maxVersion
    return "$baseVnp $maxVersion"
}

fun buildUserAgent(context: Context, deviceId: String): String {
    val baseUrl = AppConfig.baseUrl
    var versionLabel = getVersionLabel(context)

    val release = Build.VERSION.RELEASE  // e.g. 13, 10
    val sdkVersion = "/${Build.VERSION.SDK_INT}"
    val locale = Locale.getDefault()
    // Lowercasing with Locale.US keeps the result independent of the device's case rules, so en_US
    // gives "en-us".
    val langLocale =
        "${locale.language.lowercase(Locale.US)}-${locale.country.lowercase(Locale.US)}"
    val model = Build.MODEL
    val buildID = " Build/${Build.ID}" // e.g.  "TQ1A.230205.002.N2"

    val userAgent = buildString {
        append("Android ")
        append("$baseUrl ")
        append("($versionLabel; ")
        append("$release$sdkVersion; ")
        append("$langLocale; ")
        append("$model")
        append("$buildID; ")
        append("$deviceId; ")
        append(SessionConstants.sessionId)
        append(")")
    }
    return userAgent
}


/**
 * Returns "1.0.0" whenever AppConfig.environment is null.
 */
fun getAppVersionName(): String {
    return AppConfig.environment ?: "1.0.0"
}
