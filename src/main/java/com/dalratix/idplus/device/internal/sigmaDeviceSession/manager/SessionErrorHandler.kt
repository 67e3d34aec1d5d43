/*
 * Ends a failed session request by clearing the manager's token and setting it to STOPPED. It then
 * fails every queued token callback with DataFetchError and finally passes the original error and
 * message to the wrapped callback.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.manager

import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.sigmaDeviceSession.SessionState

internal class SessionErrorHandler(
    private val manager: SessionManager,
    private val callback: (SigmaDeviceError, String) -> Unit
) : Function2<SigmaDeviceError, String, Unit> {
    override fun invoke(error: SigmaDeviceError, message: String) {
        manager.sessionToken = null
        manager.state = SessionState.STOPPED
        manager.notifyCallbacks(null)
        callback.invoke(error, message)
    }
}
