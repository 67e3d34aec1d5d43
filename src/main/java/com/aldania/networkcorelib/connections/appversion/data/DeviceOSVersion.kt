/*
 * Device OS version parts; major starts null, minor and patch zero.
 */
package com.aldania.networkcorelib.connections.appversion.data

data class DeviceOSVersion(
    var major: Int? = null,
    var minor: Int? = 0,
    var patch: Int? = 0
)
