/*
 * Assembles the session upload model from the caller's client id and device-info map, the SDK
 * context's name, and one location fix's latitude, longitude and horizontal accuracy, copying each
 * value straight across with no checks.
 */
package com.dalratix.idplus.device.internal.viewModel.deviceV2

import android.content.Context
import android.location.Location
import com.dalratix.idplus.device.context.SigmaDeviceContext
import com.dalratix.idplus.device.internal.sigmaDeviceV2.model.SigmaDeviceV2Model

object DeviceV2ModelBuilder {
    fun build(
        context: Context,
        sdkContext: SigmaDeviceContext,
        clientId: String,
        info: Map<String, String>,
        location: Location
    ): SigmaDeviceV2Model = SigmaDeviceV2Model(
        clientId = clientId,
        context = sdkContext.name,
        device = info,
        latitude = location.latitude,
        longitude = location.longitude,
        locationAccuracy = location.accuracy
    )
}
