/*
 * Adapts the SDK's session token callback to one nullable lambda, so success and failure reach the
 * caller through a single path.
 */
package com.renmenia.security.devicerisk

import com.renmenia.core.logger.GDLogger
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.error.SigmaDeviceError

class SessionTokenAdapter(val callback: (String?) -> Unit) : SessionTokenCallback {
    override fun onComplete(sessionToken: String) {
        GDLogger.instance.debug("DeviceRiskManager: onSessionGot")
        callback(sessionToken)
    }

    override fun onError(errorType: SigmaDeviceError, errorMessage: String?) {
        GDLogger.instance.debug("DeviceRiskManager: onError: errorType: ${errorType.name} errorMessage: $errorMessage")
        // Failure maps to null; the error details reach only the debug log.
        callback(null)
    }
}
