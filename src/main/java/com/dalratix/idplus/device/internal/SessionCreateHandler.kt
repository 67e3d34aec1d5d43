/*
 * Starts a session from a session model using the config, sdkContext and callback given at
 * construction.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.context.SigmaDeviceContext
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel

class SessionCreateHandler(
  private val manager: SigmaDeviceSdk,
  private val context: Context,
  private val config: SigmaDeviceConfigResponse,
  private val sdkContext: SigmaDeviceContext,
  private val callback: SessionTokenCallback
) : (SigmaDeviceSessionModel) -> Unit { override fun invoke(sessionData: SigmaDeviceSessionModel) {
    // Unlike BehavioralSessionHandler, no behavioral sampling follows, and results go to the
    // supplied callback rather than manager.sessionCallback.
    SigmaDeviceSdk.startSession(context, callback, sdkContext, manager, config, sessionData)
  }
}
