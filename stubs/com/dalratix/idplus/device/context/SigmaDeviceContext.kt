// Stand-in for the IDPlus device SDK's public API (com.dalratix.idplus.device, not served by any registry);
// the SDK's internals kept in the tree (com.dalratix.idplus.device.internal) do the work.
package com.dalratix.idplus.device.context

/** The app context a session is created for; Default when the app names none. */
sealed class SigmaDeviceContext(val name: String) {
    class Default : SigmaDeviceContext("default")
}
