/*
 * Signals that a V2 upload finished by invoking the stored completion action. The response body's
 * contents are not used.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceV2.manager

import com.dalratix.idplus.device.internal.SessionCompleteAction
import okhttp3.ResponseBody

internal class SigmaV2ResponseHandler(
    private val onResult: SessionCompleteAction
) : Function1<ResponseBody, Unit>{
    override fun invoke(responseBody: ResponseBody) {
        onResult.invoke()
    }

}
