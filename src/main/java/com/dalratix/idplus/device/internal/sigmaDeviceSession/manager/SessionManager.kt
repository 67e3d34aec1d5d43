/*
 * Holds the current session token, the lifecycle state and a queue of token callbacks. The success
 * and error handlers update these fields and then flush the queue through notifyCallbacks.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.manager

import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.sigmaDeviceSession.SessionState
import com.dalratix.idplus.device.internal.sigmaDeviceSession.dataHandler.SessionDataHandler

internal class SessionManager(val dataHandler: SessionDataHandler = SessionDataHandler()) {

    var sessionToken: String? = null
    var state: SessionState = SessionState.INIT
    val callbacks = arrayListOf<SessionTokenCallback>()

    /**
     * A null token fails each queued callback with DataFetchError, and any other token completes
     * it. The list is then cleared, so a callback is not called again by a later notification
     * unless it is added back.
     */
    internal fun notifyCallbacks(token: String?) {
        callbacks.forEach {
            when (token) {
                null -> it.onError(
                    SigmaDeviceError.DataFetchError,
                    "Unable to fetch session"
                )
                else -> it.onComplete(token)
            }
        }
        callbacks.clear()
    }
}
