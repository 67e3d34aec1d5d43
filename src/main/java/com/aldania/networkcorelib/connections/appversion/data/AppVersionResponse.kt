/*
 * Reply to the app version check, built on GatewayResponse and returned by getAppVersion. Every
 * field is nullable.
 */
package com.aldania.networkcorelib.connections.appversion.data

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * isupdaterequired and enablemaintenance are Int values, while the other two flags are Boolean.
 */
data class AppVersionResponse(
    val downloadurl: String? = null,
    val isupdaterequired: Int? = null,
    val isshowcampaign: Boolean? = false,
    val enablemaintenance: Int? = 0,
    val disablelogin: Boolean? = false,
    val maintenancemsg: String? = null
) : GatewayResponse()
