/*
 * Handles a failure by stopping the session manager and clearing its session, then reporting to
 * manager.callback.onError without going through SigmaDeviceSdk.fail. Because of this order, a
 * callback that reads the session manager finds it already stopped.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.sigmaDeviceSession.SessionState

class SessionErrorReset(private val manager: SigmaDeviceSdk) : (SigmaDeviceError, String) -> Unit {
	override fun invoke(sigmaDeviceError: SigmaDeviceError, dalratixSigmaDeviceErrorMessage: String) {
		val sessionManager = manager.sessionManager
		sessionManager.state = SessionState.STOPPED
		sessionManager.updateSession(null)
		manager.callback.onError(sigmaDeviceError, dalratixSigmaDeviceErrorMessage)
	}
}
