/*
 * Accepts a created session by setting the manager to STOPPED, storing the model's token and
 * completing the queued callbacks with that token. It then hands the full model to the outer
 * callback.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.manager

import com.dalratix.idplus.device.internal.sigmaDeviceSession.SessionState
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel

internal class SessionSuccessHandler(
    private val manager: SessionManager,
    private val callback: (SigmaDeviceSessionModel) -> Unit
) : Function1<SigmaDeviceSessionModel, Unit> {
    override fun invoke(sessionModel: SigmaDeviceSessionModel) {
        // Success ends in STOPPED too, the same state the error path sets.
        manager.state = SessionState.STOPPED
        manager.sessionToken = sessionModel.sessionToken
        manager.notifyCallbacks(sessionModel.sessionToken)
        callback.invoke(sessionModel)
    }

}
