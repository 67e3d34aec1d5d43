/*
 * Response carrying one nullable string setting value, defaulting to empty.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class AppSettingsResponse(
	val value: String? = "",
) : GatewayResponse()
