/*
 * Routes a session error and its message to SigmaDeviceSdk.fail together with the callback given
 * at construction, leaving the outcome to fail.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.error.SigmaDeviceError

class SessionErrorForwarder(
  private val manager: SigmaDeviceSdk, private val callback: SessionTokenCallback
) : (SigmaDeviceError, String) -> Unit {
  override fun invoke(sigmaDeviceError: SigmaDeviceError, dalratixSigmaDeviceErrorMessage: String) {
    SigmaDeviceSdk.fail(manager, sigmaDeviceError, dalratixSigmaDeviceErrorMessage, callback)
  }
}
