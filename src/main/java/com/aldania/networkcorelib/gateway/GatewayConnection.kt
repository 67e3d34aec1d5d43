package com.aldania.networkcorelib.gateway

abstract class GatewayConnection: Connection() {

    /**
     * This reads GatewayService.service on every access and never caches it.
     */
    // Kotlin callers use both the property and getService(); the property's JVM getter is renamed
    // so the two do not clash.
    @get:JvmName("gatewayService")
    val service: GatewayAPIs
        get() {
            return GatewayService.service
        }

    fun getService(): GatewayAPIs = service
}
