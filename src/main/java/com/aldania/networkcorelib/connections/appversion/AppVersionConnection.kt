package com.aldania.networkcorelib.connections.appversion

import com.aldania.networkcorelib.connections.appversion.data.AppVersionRequest
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class AppVersionConnection : GatewayConnection() {
    /**
     * The result is nullable, so callers must handle a missing response. tClass tells fetch which
     * type to parse the reply into.
     */
    suspend fun getAppVersion(request: AppVersionRequest) :AppVersionResponse? {
        val headers = this.getGatewayHeader()
        return this.fetch(
            service = this.service.appVersion(
                body = request,
                headers = headers
            ),
            tClass = AppVersionResponse::class.java
        )
    }
}
