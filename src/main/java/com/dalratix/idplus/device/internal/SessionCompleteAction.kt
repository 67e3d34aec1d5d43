/*
 * A zero-argument success action that reports the model's session token to callback, reading the
 * token when invoked rather than when built.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel

class SessionCompleteAction(
  private val callback: SessionTokenCallback, private val model: SigmaDeviceSessionModel
) : () -> Unit {
  override fun invoke() {
    callback.onComplete(model.sessionToken)
  }
}
