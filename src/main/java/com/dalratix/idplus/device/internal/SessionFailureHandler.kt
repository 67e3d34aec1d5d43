/*
 * Forwards the error and message to SigmaDeviceSdk.fail with the supplied callback, the same
 * routing as SessionErrorHandler and SessionErrorForwarder.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.error.SigmaDeviceError

class SessionFailureHandler(
  private val manager: SigmaDeviceSdk, private val callback: SessionTokenCallback
) : (SigmaDeviceError, String) -> Unit {
  override fun invoke(error: SigmaDeviceError, message: String) {
    SigmaDeviceSdk.fail(manager, error, message, callback)
  }
}
