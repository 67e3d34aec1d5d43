/*
 * Gets a blackbox string from FraudForceManager and gives it to the caller. The manager is
 * initialized and refreshed before each read.
 */
package com.renmenia.checkdeposit.ingo

import android.content.Context
import com.welrovex.mobile.android.FraudForceManager

class WelrovexBlackboxFetcher(private val context: Context) {
    suspend fun fetch(): String {
        val manager = FraudForceManager.getInstance()
        // Initialize and refresh run on every call, before getBlackbox, using the same context.
        manager.initialize(context)
        manager.refresh(context)
        val blackbox: String = manager.getBlackbox(context)
        // A blackbox equal to "0500" is never returned; it raises a RuntimeException that the
        // caller must handle.
        if (blackbox == "0500") {
            throw RuntimeException("Protection offered by the system may have been compromised!")
        }
        return blackbox
    }
}
