/*
 * Version parts carried in AppVersionRequest; major starts null, others zero.
 */
package com.aldania.networkcorelib.connections.appversion.data

data class Version(
    var major: Int? = null,
    var minor: Int? = 0,
    var patch: Int? = 0
)
