/*
 * Sends a device v2 model for a session once a location is available. It builds the model from the
 * location and device data, reuses or creates the device API client, and issues a
 * SigmaV2CreateRequest. On success that request reports the session token to callback, and on
 * failure it goes through SigmaDeviceSdk.fail.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import android.location.Location
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.context.SigmaDeviceContext
import com.dalratix.idplus.device.internal.common.utils.StringUtils
import com.dalratix.idplus.device.internal.network.NetworkCaller
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel
import com.dalratix.idplus.device.internal.sigmaDeviceV2.dataHandler.SigmaV2CreateRequest
import com.dalratix.idplus.device.internal.sigmaDeviceV2.manager.SigmaV2ErrorHandler
import com.dalratix.idplus.device.internal.sigmaDeviceV2.manager.SigmaV2ResponseHandler
import com.dalratix.idplus.device.internal.viewModel.deviceV2.DeviceV2ModelBuilder

class DeviceV2UploadHandler(
  private val context: Context,
  private val callback: SessionTokenCallback,
  private val sdkContext: SigmaDeviceContext,
  private val manager: SigmaDeviceSdk,
  private val config: SigmaDeviceConfigResponse,
  private val model: SigmaDeviceSessionModel,
) : (Location) -> Unit {

  override fun invoke(location: Location) {

    val deviceV2Model = DeviceV2ModelBuilder.build(
      context, sdkContext, manager.clientId, manager.deviceInfoProvider.info, location
    )

    val apiHolder = manager.apiClientHolder
    // Reuse the cached device API client, creating it on first use
    var api = apiHolder.deviceApi
    if (api == null) {
      api = apiHolder.createApi(config.device.host)
      apiHolder.deviceApi = api
    }
    // On success, SessionCompleteAction hands the unformatted model.sessionToken to
    // callback.onComplete.
    val onSuccess = SessionCompleteAction(callback, model)
    // On failure, SessionErrorHandler routes the error and message to SigmaDeviceSdk.fail with the
    // same callback.
    val onError = SessionErrorHandler(manager, callback)
    val sessionToken = model.sessionToken
    val responseHandler = SigmaV2ResponseHandler(onSuccess)
    val errorHandler = SigmaV2ErrorHandler(onError)
    // Only the request carries the formatted token, and the success path still reports the raw one
    // from model.
    val token = StringUtils.formatSessionToken(sessionToken)
    NetworkCaller.execute(
      SigmaV2CreateRequest(api, token, deviceV2Model), responseHandler, errorHandler
    )

  }
}
