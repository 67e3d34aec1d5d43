/*
 * Adapts SessionTokenCallback onto manager.callback: a completed token goes to onSessionCreated,
 * and errors pass through unchanged with a message that may be null.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.error.SigmaDeviceError

class SessionCallbackForwarder(private val manager: SigmaDeviceSdk) : SessionTokenCallback {

  override fun onComplete(sessionToken: String) {
    manager.callback.onSessionCreated(sessionToken)
  }

  override fun onError(errorType: SigmaDeviceError, message: String?) {
    manager.callback.onError(errorType, message)
  }
}
