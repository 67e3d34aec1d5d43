/*
 * Logs an error message under the DalratixInternal tag, then fails through SigmaDeviceSdk.fail
 * using manager.sessionCallback rather than a callback supplied by the caller.
 */
package com.dalratix.idplus.device.internal

import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.common.utils.StringUtils

class ErrorLogHandler(private val manager: SigmaDeviceSdk) : (SigmaDeviceError, String) -> Unit {
  override fun invoke(error: SigmaDeviceError, message: String) {
    StringUtils.log("DalratixInternal", message)
    SigmaDeviceSdk.fail(manager, error, message, manager.sessionCallback)
  }
}
