package com.aldania.networkcorelib.gateway

abstract class GatewayConnection: Connection() {

    /**
     * This reads GatewayService.service on every access and never caches it.
     */
    val service: GatewayAPIs
        get() {
            return GatewayService.service
        }
}
