/*
 * Begins location capture for a new session. It gets the device API client and wraps it, with the
 * location manager, session token and error handler, in a LocationUploadHandler. That handler is
 * then passed to LocationAccuracyUtils.captureLocation.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager.LocationUploadHandler
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel
import com.dalratix.idplus.device.internal.viewModel.location.LocationAccuracyUtils

class StartLocationCapture(
  private val manager: SigmaDeviceSdk,
  private val context: Context,
  private val config: SigmaDeviceConfigResponse,
  private val onError: (SigmaDeviceError, String) -> Unit
) : (SigmaDeviceSessionModel) -> Unit {

  override fun invoke(sessionData: SigmaDeviceSessionModel) {
    val apiHolder = manager.apiClientHolder
    // Reuse the cached device API client, creating it on first use
    var api = apiHolder.deviceApi
    if (api == null) {
      api = apiHolder.createApi(config.device.host)
      apiHolder.deviceApi = api
    }
    // sessionToken is taken from this session model, and when ConfigResponseHandler builds this
    // class, onError is the same ErrorLogHandler it gave to loadConfig.
    val locationHandler = LocationUploadHandler(
      manager.locationManager, api, sessionData.sessionToken, onError
    )
    LocationAccuracyUtils.captureLocation(context, locationHandler)
  }
}
