package com.dalratix.idplus.device.internal.common.utils

import android.util.Log

object StringUtils {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** The token without surrounding blanks, quotes or line breaks. */
    fun sanitize(token: String): String = token.trim().trim('"').replace("\r", "").replace("\n", "")

    /** The token as the device service expects it on a request. */
    fun formatSessionToken(token: String): String = sanitize(token)
}
