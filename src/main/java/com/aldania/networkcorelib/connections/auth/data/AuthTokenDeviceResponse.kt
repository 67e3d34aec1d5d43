/*
 * Holds the device list returned by fetchAuthTokenDevice: a count that defaults to zero and a
 * nullable list of device id and name pairs.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class AuthTokenDeviceResponse(
        val totaldevicenumber: Int = 0,
        val devicetokens: List<AuthDeviceInfo>? = null
): GatewayResponse() {

    class AuthDeviceInfo(val deviceid: String, val devicename: String)
}
