/*
 * Logs Google API client connect and suspend events through android.util.Log at error level, gated
 * by the GDLogger log level; it is attached to the client in EWalletUtil.buildGoogleApiClient.
 */
package com.renmenia.ewallet

import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.api.GoogleApiClient
import com.renmenia.core.logger.GDLogger

class GoogleApiConnectionLogger : GoogleApiClient.ConnectionCallbacks {
    override fun onConnected(p0: Bundle?) {
        val message = GoogleApiConnectionLogger::class.java.simpleName +
                " --> google_api_client_connected "
        val extra = arrayOf<Any>()
        // Only logged at level 1 or above
        if (GDLogger.logLevel.ordinal >= 1) {
            try {
                // The message has no format specifiers, so formatting with the empty extra array
                // leaves it unchanged. A formatting or logging exception falls back to printing a
                // fixed line.
                Log.e("GDLogger", String.format(message, extra))
            } catch (e: Exception) {
                print("Logger Error")
            }
        }
    }

    override fun onConnectionSuspended(p0: Int) {
        val message = GoogleApiConnectionLogger::class.java.simpleName +
                " --> google_api_client_disconnected: "
        val extra = arrayOf<Any>()
        // Only logged at level 1 or above
        if (GDLogger.logLevel.ordinal >= 1) {
            try {
                Log.e("GDLogger", String.format(message, extra))
            } catch (e: Exception) {
                print("Logger Error")
            }
        }
    }

}
