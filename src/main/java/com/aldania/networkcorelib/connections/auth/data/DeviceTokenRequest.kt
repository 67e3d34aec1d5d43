/*
 * Request body for fetchDeviceToken, which builds it with udid left at its default.
 */
package com.aldania.networkcorelib.connections.auth.data

data class DeviceTokenRequest(var udid: String = "")
