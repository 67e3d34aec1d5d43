/*
 * Gets a fraud blackbox string from the FraudForceManager singleton, initializing and refreshing
 * it with the application context on every call.
 */
package com.renmenia.basiclogin.utils

import android.content.Context
import com.welrovex.mobile.android.FraudForceManager

fun Context.fetchBlackbox():String{
    val fm = FraudForceManager.getInstance()
    fm.initialize(applicationContext)
    fm.refresh(applicationContext)
    val blackbox = fm.getBlackbox(applicationContext)
    // A result of "0500" throws instead of being returned.
    if (blackbox == "0500") {
        throw RuntimeException("Protection offered by the system may have been compromised!")
    }
    return blackbox
}
