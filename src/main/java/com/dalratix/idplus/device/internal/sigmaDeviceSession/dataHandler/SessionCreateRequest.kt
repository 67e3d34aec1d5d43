/*
 * Wraps a session-creation call as a no-argument function, so the API call with the stored device
 * ID and model runs only when the function is invoked.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.dataHandler

import com.dalratix.idplus.device.internal.api.ApiClient
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel

internal class SessionCreateRequest(
    private val api: ApiClient,
    private val deviceId: String,
    private val sessionModel: SigmaDeviceSessionModel
) : () -> Any {
    override fun invoke(): Any {
        return api.createSession(deviceId, sessionModel)
    }
}
