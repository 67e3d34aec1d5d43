/*
 * Turns any failed V2 upload response into DataUploadError with a fixed message and passes both to
 * the stored SessionErrorHandler. The response itself is not inspected.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceV2.manager

import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.SessionErrorHandler
import com.dalratix.idplus.device.internal.network.NetworkResponse

internal class SigmaV2ErrorHandler(
    private val onError: SessionErrorHandler
) : Function1<NetworkResponse, Unit> {
    override fun invoke(response: NetworkResponse) {
        onError(SigmaDeviceError.DataUploadError, "Unable to upload device data")
    }

}
