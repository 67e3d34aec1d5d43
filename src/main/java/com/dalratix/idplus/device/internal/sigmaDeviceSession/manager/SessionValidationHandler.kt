/*
 * Checks a returned session model before accepting it. A valid model is written into the session
 * prefs as JSON under a fixed key and then goes to the success handler. An invalid one goes to the
 * error handler with DataFetchError.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.manager

import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.sharedPrefs.SessionPrefs
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel

internal class SessionValidationHandler(
    private val prefs: SessionPrefs,
    private val onSuccess: SessionSuccessHandler,
    private val onError: SessionErrorHandler
) : Function1<SigmaDeviceSessionModel, Unit> {
    override fun invoke(sessionModel: SigmaDeviceSessionModel) {
        when (sessionModel.validateData()) {
            true -> {
                // The clear runs before the write, so the new JSON entry is put in after anything
                // the clear removes.
                prefs.clear()
                // Persist the session as JSON
                val sessionJson = prefs.gson.toJson(sessionModel)
                prefs.editor.putString("dalratix_customer_session", sessionJson)
                // The write is committed before onSuccess runs, so the session is stored before
                // any callback learns the token.
                prefs.editor.commit()
                onSuccess.invoke(sessionModel)
            }
            // An empty device ID or token ends up here; nothing is written and the prefs are not
            // cleared.
            false -> {
                onError.invoke(
                    SigmaDeviceError.DataFetchError,
                    "Unable to create session"
                )
            }
        }

    }
}
