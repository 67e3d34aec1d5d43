/*
 * Receives the SDK-wide session and error events, as the callback passed at initialization, and
 * only writes them to the debug log.
 */
package com.renmenia.security.devicerisk

import com.renmenia.core.logger.GDLogger
import com.dalratix.idplus.device.callback.SigmaDeviceCallback
import com.dalratix.idplus.device.error.SigmaDeviceError

class SigmaDeviceLogger: SigmaDeviceCallback{
    /**
     * The token itself is neither logged nor kept; tokens for callers come through
     * SessionTokenAdapter.
     */
    override fun onSessionCreated(sessionToken: String) {
        GDLogger.instance.debug("DeviceRiskManager: onSessionCreated")
    }

    override fun onError(errorType: SigmaDeviceError, errorMessage: String?) {
        GDLogger.instance.debug("DeviceRiskManager: onError: errorType: ${errorType.name} errorMessage: $errorMessage")
    }
}
