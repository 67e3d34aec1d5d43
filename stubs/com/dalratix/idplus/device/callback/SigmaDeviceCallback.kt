// Stand-in for the IDPlus device SDK's public API (com.dalratix.idplus.device, not served by any registry);
// the SDK's internals kept in the tree (com.dalratix.idplus.device.internal) do the work.
package com.dalratix.idplus.device.callback

import com.dalratix.idplus.device.error.SigmaDeviceError

/** The app's listener for the sessions the SDK creates on its own. */
interface SigmaDeviceCallback {
    fun onSessionCreated(sessionToken: String)

    fun onError(errorType: SigmaDeviceError, errorMessage: String?)
}
