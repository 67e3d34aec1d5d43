/*
 * Response of fetchDeviceToken; devicetoken stays null unless the response supplies it.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class DeviceTokenResponse: GatewayResponse() {

    val devicetoken: String? = null
}
