/*
 * Passes the config response to SigmaDeviceSdk.loadConfig with a StartLocationCapture as the
 * session step, and the same ErrorLogHandler serves both loadConfig and the location capture.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse

class ConfigResponseHandler(
  private val manager: SigmaDeviceSdk,
  private val onError: ErrorLogHandler,
  private val context: Context
) : (SigmaDeviceConfigResponse) -> Unit {

  override fun invoke(response: SigmaDeviceConfigResponse) {
    SigmaDeviceSdk.loadConfig(
      manager, response, StartLocationCapture(manager, context, response, onError), onError
    )
  }
}
