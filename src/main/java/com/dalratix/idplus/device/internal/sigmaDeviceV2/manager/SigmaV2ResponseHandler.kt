package com.dalratix.idplus.device.internal.sigmaDeviceV2.manager

import com.dalratix.idplus.device.internal.SessionCompleteAction
import okhttp3.e0

internal class SigmaV2ResponseHandler(
    private val onResult: SessionCompleteAction
) : Function1<e0, Unit>{
    /**
     * The body is not read. Any successful response just runs the completion action.
     */
    override fun invoke(responseBody: e0) {
        onResult.invoke()
    }

}
