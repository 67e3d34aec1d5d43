/*
 * Holds the base URL GatewayService builds from, plus an app id and description.
 */
package com.aldania.networkcorelib.gateway.data

public data class Configuration(
    val url: String,
    val gatewayAppId: Int,
    val description: String
)
