package com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager

import com.dalratix.idplus.device.internal.common.utils.StringUtils
import okhttp3.ResponseBody

/** A location upload went through; nothing waits on it. */
internal class LocationUploadSuccessHandler : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        StringUtils.log("DalratixLocation", "Location posted")
    }
}
