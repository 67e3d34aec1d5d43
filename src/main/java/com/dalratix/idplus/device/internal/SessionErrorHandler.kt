/*
 * Passes the error and message to SigmaDeviceSdk.fail with the callback given at construction, and
 * its body matches SessionErrorForwarder and SessionFailureHandler.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.error.SigmaDeviceError

class SessionErrorHandler(
  private val manager: SigmaDeviceSdk, private val callback: SessionTokenCallback
) : (SigmaDeviceError, String) -> Unit {

  override fun invoke(error: SigmaDeviceError, message: String) {
    SigmaDeviceSdk.fail(manager, error, message, callback)
  }
}
