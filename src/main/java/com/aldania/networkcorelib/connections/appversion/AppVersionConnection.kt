package com.aldania.networkcorelib.connections.appversion

import com.aldania.networkcorelib.connections.appversion.data.AppVersionRequest
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class AppVersionConnection : GatewayConnection() {
    /**
     * The result is nullable, so callers must handle a missing response. responseClass tells fetch which
     * type to parse the reply into.
     */
    suspend fun getAppVersion(request: AppVersionRequest) :AppVersionResponse? {
        val headers = this.getGatewayHeader()
        return this.fetch(
            endpoint = this.service.appVersion(
                body = request,
                headers = headers
            ),
            responseClass = AppVersionResponse::class.java
        )
    }
}
