// Stand-in for the IDPlus device SDK's public API (com.dalratix.idplus.device, not served by any registry);
// the SDK's internals kept in the tree (com.dalratix.idplus.device.internal) do the work.
package com.dalratix.idplus.device

/**
 * Options of the SDK. The service is reached at baseUrl: the "idplus.url" setting, a server on
 * this machine.
 */
class SigmaDeviceOptions(
    val baseUrl: String = System.getProperty("idplus.url") ?: "http://127.0.0.1:8480"
)
