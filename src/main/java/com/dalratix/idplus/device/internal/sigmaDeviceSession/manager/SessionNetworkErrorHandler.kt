/*
 * Turns a network failure into a session error. The response is ignored, and the session error
 * handler receives DataFetchError with a fixed message.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.manager

import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.network.NetworkResponse

internal class SessionNetworkErrorHandler(
    private val onError: SessionErrorHandler
) : (NetworkResponse) -> Unit {
    override fun invoke(response: NetworkResponse) {
        onError.invoke(
            SigmaDeviceError.DataFetchError,
            "Unable to create session"
        )
    }

}
