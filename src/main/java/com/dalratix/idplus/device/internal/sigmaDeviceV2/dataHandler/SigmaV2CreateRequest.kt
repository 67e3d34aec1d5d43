/*
 * Defers the V2 device upload: it keeps the API client, device ID and model, and calls
 * createSigmaV2Device with them only when invoked.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceV2.dataHandler

import com.dalratix.idplus.device.internal.api.ApiClient
import com.dalratix.idplus.device.internal.sigmaDeviceV2.model.SigmaDeviceV2Model

internal class SigmaV2CreateRequest(
    private val api: ApiClient,
    private val deviceId: String,
    private val model: SigmaDeviceV2Model
): () -> Any {
    override fun invoke(): Any {
        return api.createSigmaV2Device(deviceId,model)
    }
}
