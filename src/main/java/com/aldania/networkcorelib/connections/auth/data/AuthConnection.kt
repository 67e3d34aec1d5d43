/*
 * Exposes the gateway's authentication endpoints as suspend functions that all follow one path.
 * Each takes headers from getGatewayHeader, builds a request body where the endpoint needs one,
 * gets a call object from the inherited service and passes it to fetch, which yields the typed
 * response. The class keeps no state of its own and relies only on the inherited service, config
 * and header helper, so the methods can be called in any order. Two methods add a per-call header
 * to a copy of the base map.
 */
package com.aldania.networkcorelib.connections.auth.data

import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class AuthConnection : GatewayConnection() {

    /**
     * secureToken goes into the request's logintoken field, because
     * ReAuthenticateValidationRequest takes password and then logintoken by position.
     */
    suspend fun fetchReAuthenticateValidation(password: String = "", secureToken: String = ""): GatewayResponse {
        val headers = getGatewayHeader()
        val request = ReAuthenticateValidationRequest(password, secureToken)
        val call = service.reauthenticateValidation(request = request, headers = headers)
        return fetch(call)
    }

    suspend fun deleteAuthTokenDevice(deviceId: String): GatewayResponse {
        val call = service.deleteAuthTokenDevice(getGatewayHeader(), deviceId)
        return fetch(call, GatewayResponse::class.java)
    }

    suspend fun fetchAuthTokenDevice(userIdentifier: String?): AuthTokenDeviceResponse {
        // A null userIdentifier is sent as an empty string, so the call is still made.
        val call = service.getAuthTokenDevice(getGatewayHeader(), userIdentifier ?: "")
        return fetch(call, AuthTokenDeviceResponse::class.java)
    }

    suspend fun fetchAuthTokenIngo(account: String, user: String, acknowledgeFlag: Boolean): AuthTokenIngoResponse {
        val call = service.getAuthTokenIngo(account = account, user = user, acknowledgeFlag = acknowledgeFlag,
                headers = getGatewayHeader())
        return fetch(call, AuthTokenIngoResponse::class.java)
    }

    suspend fun fetchDeviceToken(): DeviceTokenResponse {
        val request = DeviceTokenRequest()
        val call = service.getDeviceToken(request, getGatewayHeader())
        return fetch(call, DeviceTokenResponse::class.java)
    }

    suspend fun fetchLogin(user: String, password: String, rememberMe: Boolean, deviceName: String,
                           blackbox: String, secureToken: String): LoginTokenResponse {
        val headers = getGatewayHeader(true)
        // Arguments reach LoginTokenRequest by position, so secureToken fills logintoken and this
        // order must match the constructor's. The header helper is called with true here, unlike
        // the plain call most other methods use.
        val request = LoginTokenRequest(user, password, rememberMe, deviceName,  blackbox, secureToken)
        val call = service.getLoginToken(request = request, headers = headers)
        return fetch(call, LoginTokenResponse::class.java)
    }

    suspend fun fetchOSToken(isPreLogin: Boolean, request: OSTokenRequest) : OSTokenResponse{
        val osTokenCall = service.getOSToken(request, getGatewayHeader(isPreLogin))
        return fetch(osTokenCall, OSTokenResponse::class.java)
    }

    suspend fun fetchRefreshToken(refreshToken: String) : RefreshTokenResponse {
        // toMutableMap copies the base headers, so adding refresh-token leaves the map from
        // getGatewayHeader unchanged. A refresh-token key already present would be overwritten.
        val headers = getGatewayHeader().toMutableMap().apply {
            put("refresh-token", refreshToken)
        }
        val osTokenCall = service.putRefreshAccessToken(headers)
        return fetch(osTokenCall, RefreshTokenResponse::class.java)
    }

    suspend fun fetchRequestToken(auth: String, reCaptchaToken: String? = null, resourceUrl: String, eventType: String? = null):
            RequestTokenResponse {
        val request = RequestTokenRequest().apply {
            // utilitykey always comes from config.gatewayAppId, while reCaptchaToken and eventType
            // may stay null.
            utilitykey = config.gatewayAppId
            recaptchatoken = reCaptchaToken
            this.resourceurl = resourceUrl
            this.eventtype = eventType
        }
        // The caller's auth value replaces any Authorization entry already in the copied headers.
        val headers = getGatewayHeader().toMutableMap().apply {
            put("Authorization", auth)
        }
        val osTokenCall = service.getRequestToken(request, headers)
        return fetch(osTokenCall, RequestTokenResponse::class.java)
    }

    suspend fun fetchTwilioToken(clientType: String): TwilioTokenResponse {
        val headers = getGatewayHeader()
        val request = TwilioTokenRequest(clientType)
        val call = service.getTwilioToken(request, headers)
        return fetch(call, TwilioTokenResponse::class.java)
    }

    // callBack is invoked once the logout call is built, before it is fetched
    suspend fun logOut(callBack: ((() -> Unit)?) = null): GatewayResponse {
        val call = service.logOut(getGatewayHeader())
        // If callBack throws, fetch is never reached.
        callBack?.invoke()
        return fetch(call)
    }
}
