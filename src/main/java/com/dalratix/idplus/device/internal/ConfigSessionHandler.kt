/*
 * Passes the config response to SigmaDeviceSdk.loadConfig with a SessionCreateHandler as the
 * session step and a SessionErrorForwarder for failures.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.context.SigmaDeviceContext
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse

class ConfigSessionHandler(
  private val manager: SigmaDeviceSdk,
  private val onError: SessionErrorForwarder,
  private val context: Context,
  private val sdkContext: SigmaDeviceContext,
  private val callback: SessionTokenCallback
) : (SigmaDeviceConfigResponse) -> Unit {

  override fun invoke(response: SigmaDeviceConfigResponse) {
    // The caller's sdkContext and callback go into SessionCreateHandler, where
    // BehavioralSessionHandler would use manager.sessionCallback and SigmaDeviceContext.Default().
    SigmaDeviceSdk.loadConfig(
      manager, response, SessionCreateHandler(
        manager, context, response, sdkContext, callback
      ), onError
    )
  }
}
