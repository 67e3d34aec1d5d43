// Stand-in for the IDPlus device SDK's public API (com.dalratix.idplus.device, not served by any registry);
// the SDK's internals kept in the tree (com.dalratix.idplus.device.internal) do the work.
package com.dalratix.idplus.device.callback

import com.dalratix.idplus.device.error.SigmaDeviceError

/** Told once per request: the session token, or why there is none. */
interface SessionTokenCallback {
    fun onComplete(sessionToken: String)

    fun onError(errorType: SigmaDeviceError, message: String?)
}
