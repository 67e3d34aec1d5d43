/*
 * Request body for the app version check; deviceOS starts as "android".
 */
package com.aldania.networkcorelib.connections.appversion.data

data class AppVersionRequest(
    var deviceOS: String? = "android",
    var deviceOSVersion: DeviceOSVersion? = null,
    var version: Version? = null
)
