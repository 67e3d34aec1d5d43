// Stand-in for the IDPlus device SDK's public API (com.dalratix.idplus.device, not served by any registry);
// the SDK's internals kept in the tree (com.dalratix.idplus.device.internal) do the work.
package com.dalratix.idplus.device

import android.app.Application
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.callback.SigmaDeviceCallback
import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.SigmaDeviceSdk

/** The SDK's entry: initialise once with the app's key, then ask for session tokens. */
object SigmaDevice {
    @Volatile private var sdk: SigmaDeviceSdk? = null

    /** A blank key is refused. Starts the first session at once. */
    fun initializeSDK(application: Application, sdkKey: String, options: SigmaDeviceOptions, callback: SigmaDeviceCallback) {
        require(sdkKey.isNotBlank()) { "SDK key is missing" }
        sdk = SigmaDeviceSdk(application, sdkKey, options, callback).also { it.start() }
    }

    /** A fresh session token; before initialisation the callback gets an error. */
    fun getSessionToken(callback: SessionTokenCallback) {
        val current = sdk
        if (current == null) {
            callback.onError(SigmaDeviceError.DataFetchError, "SDK is not initialized")
        } else {
            current.requestSession(callback)
        }
    }
}
