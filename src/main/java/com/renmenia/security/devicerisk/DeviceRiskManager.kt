/*
 * Wraps a device risk SDK behind a shared singleton: initDeviceRisk stores the key and starts the
 * SDK, and getDeviceRiskSessionToken later turns the SDK's callback into a suspend call. Both
 * paths read the same sdkKey, so initDeviceRisk must run first or every token request answers
 * null. Errors are logged and turned into null instead of being thrown.
 */
package com.renmenia.security.devicerisk

import android.app.Application
import android.util.Log
import com.renmenia.core.logger.GDLogger
import com.dalratix.idplus.device.SigmaDevice
import com.dalratix.idplus.device.SigmaDeviceOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object DeviceRiskManager {
    /**
     * Written by initDeviceRisk and checked by requestSessionToken; an empty value makes token
     * requests skip the SDK.
     */
    var sdkKey = ""

    /**
     * Returns the session token, or null on timeout, SDK error, empty key or any exception other than cancellation.
     * Callers must handle null.
     */
    suspend fun getDeviceRiskSessionToken(): String? {
        try {

            // Waits at most 3000 ms; on timeout withTimeoutOrNull cancels the inner wait and
            // returns null instead of throwing.
            return withTimeoutOrNull(3000L) {
                suspendCancellableCoroutine { continuation ->
                    requestSessionToken {
                        // The first result, whether a token or null, resumes the waiting caller.
                        continuation.resume(it)
                    }
                    continuation.invokeOnCancellation {
                        GDLogger.instance.debug("DeviceRiskManager: session token has not return, but top coroutine canceled")
                    }
                }
            }

        } catch (e: CancellationException) {
            // Rethrown so that a cancelled caller stays cancelled instead of receiving null.
            throw e
        } catch (e: Exception) {
            GDLogger.instance.debug("DeviceRiskManager: timeout timeout timeout $e")
            return null
        }
    }


     fun initDeviceRisk(application: Application, sdkKey: String) {
        try {
            // Stored before the emptiness check so that a later token request also sees the empty
            // key and answers null.
            this.sdkKey = sdkKey
            if (sdkKey.isNotEmpty()) {
                SigmaDevice.initializeSDK(application, sdkKey, SigmaDeviceOptions(), SigmaDeviceLogger())
            } else {
                // Debug output only when the logger level allows it
                if (GDLogger.logLevel.ordinal >= 3) {
                    try {
                        Log.d("GDLogger", String.format("DeviceRiskManager: initDeviceRisk key is empty"))
                    } catch (logError: Exception) {
                        print("Logger Error")
                    }
                }
            }
        } catch (e: Exception) {
            val message = "DeviceRiskManager: initDeviceRisk exception $e"
            if (GDLogger.logLevel.ordinal >= 3) {
                try {
                    Log.d("GDLogger", String.format(message))
                } catch (logError: Exception) {
                    print("Logger Error")
                }
            }
        }
    }

    private fun requestSessionToken(callback: (String?) -> Unit) {
        if (sdkKey.isNotEmpty()) {
            try {
                SigmaDevice.getSessionToken(SessionTokenAdapter(callback))
            } catch (e: Exception) {
                val message = "DeviceRiskManager: onException: errorMessage: ${e.message}"
                if (GDLogger.logLevel.ordinal >= 3) {
                    try {
                        Log.d("GDLogger", String.format(message))
                    } catch (logError: Exception) {
                        print("Logger Error")
                    }
                }
                // Reports null so the suspended caller resumes now rather than waiting out the
                // timeout.
                callback(null)
            }
        } else {
            if (GDLogger.logLevel.ordinal >= 3) {
                try {
                    Log.d("GDLogger", String.format("DeviceRiskManager: getDeviceRiskSessionToken key is empty"))
                } catch (logError: Exception) {
                    print("Logger Error")
                }
            }
            callback(null)
        }
    }
}
