package com.aldania.networkcorelib.gateway

import a7.e0_2
import bz.m_2
import bz.y_2
import com.aldania.networkcorelib.eventbus.MessageEvent
import com.aldania.networkcorelib.gateway.data.Configuration
import com.aldania.networkcorelib.gateway.data.Session
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.k0_2
import util.DeviceUtils
import util.LogUtils
import vt.w_2

abstract class Connection {
    val config: Configuration = NetworkStatic.config

    private val session: Session = NetworkStatic.session

    /**
     * responseClass needs a public no-argument constructor. Otherwise newInstance() throws here,
     * inside the catch blocks.
     */
    private fun <T : GatewayResponse> createFakeErrorResponse(
        responseClass: Class<T>,
        httpCode: Int
    ): T {

        val responseInstance = responseClass.newInstance()
        responseInstance.httpCode = httpCode
        return responseInstance
    }


    /**
     * Failures come back as a response, never as an exception. A CancellationException is caught
     * here too, not rethrown.
     */
    suspend fun <T : GatewayResponse> fetch(
        endpoint: k0_2<out T>,
        responseClass: Class<T>
    ): T {
        qy.c_2.b().f(MessageEvent("API Call"))
        try {
            val response = endpoint.j()

            // If we got here, it's a success
            response.processSuccess()
            // This is set after processSuccess(), so an override cannot change the 200.
            response.httpCode = 200
            return response
        } catch (e: m_2) {
            val resp = e.c
            val json = resp.c?.let { errorBody ->
                errorBody.c().use { h -> h.d0(qx.c_2.q(h, errorBody.b()?.a(vw.a_2.b) ?: vw.a_2.b)) }
            }
            val errorJson = json?.let { vw.o.L0("[", it) }
                ?.let { vw.o.M0("]", it) }
            val gson = pc.i_2()

            // Try to parse the error response into the specific response class
            val errorResponse: T? = try {
                e0_2.z(responseClass).cast(gson.c<T?>(errorJson, responseClass))
            } catch (parseError: java.lang.Exception) {
                null
            }
            val status = e.a

            // Both branches carry the status from m_2 in httpCode and call processError() once.
            val response: T = if (errorResponse != null) {
                errorResponse.httpCode = status
                errorResponse
            } else {
                createFakeErrorResponse(responseClass, status).also {
                    "Fake response for failure: ${LogUtils.formatJson(gson.h(it))}"
                }
            }
            response.processError()
            return response
        } catch (e: Throwable) {
            // 11111111 is not treated as cancelled by isResponseCancelled. Only 66666666 is.
            val status: Int = when (e) {
                is CancellationException -> 11111111
                else -> 99999999
            }

            var errorResponse = createFakeErrorResponse(responseClass, status)
            "Fake response for exception: ${e.message}"
            "Fake response for exception: ${LogUtils.formatJson(pc.i_2().h(errorResponse))}"

            // When this matches, the code becomes 66666666 and isResponseCancelled returns true.
            if (vw.k_2.n0(e.message, "Canceled", true)) {
                errorResponse = createFakeErrorResponse(responseClass, 66666666)
            }
            errorResponse.processError()
            return errorResponse
        }
    }

    // before login the access token is sent without the "Bearer " prefix
    fun getGatewayHeader(isPreLogin: Boolean = false): Map<String, String> {
        val auth: String
        if (isPreLogin) {
            auth = session.accessToken
        } else {
            auth = "Bearer " + session.accessToken
        }

        // Each call makes a new request-id, so every request gets its own header map.
        val uuid =  UUID.randomUUID().toString()
        return wt.f0_2.f0(
            vt.i_2("request-id", uuid),
            vt.i_2("application-id", NetworkStatic.APPLICATION_ID),
            vt.i_2("Authorization", auth),
            vt.i_2("Device-Id", DeviceUtils.getDeviceId()),
            vt.i_2("User-Agent", NetworkStatic.customUserAgent),
            vt.i_2("Device-Type-Key", DeviceTypeKey()),
            vt.i_2("Client-Version", NetworkStatic.client_version),
            vt.i_2("X-UAT", "true"),
            vt.i_2("Client-Session-Identifier", NetworkStatic.session.clientSessionId)
        )
    }

    // 1st type can be of a response with data
    // 2nd type can be of a response with no data
    suspend fun <T : y_2<w_2>> fetch(endpoint: k0_2<out T>): GatewayResponse {
        qy.c_2.b().f(MessageEvent("API Call"))

        // This always returns a plain GatewayResponse, never a subclass.
        var errorObject = GatewayResponse()

        try {
            val response = endpoint.j()

            val json = response.c?.let { errorBody ->
                errorBody.c().use { h -> h.d0(qx.c_2.q(h, errorBody.b()?.a(vw.a_2.b) ?: vw.a_2.b)) }
            }

            // When response.c gives nothing, only the status is returned and processError() is not
            // called.
            if (json == null) {
                errorObject.httpCode = response.a.d
                return errorObject
            }

            val body = vw.o.M0("]", vw.o.L0("[", json))

            val gson = pc.i_2()

            val errorResponse: GatewayResponse? = try {
                e0_2.z(GatewayResponse::class.java).cast(gson.c<GatewayResponse?>(body, GatewayResponse::class.java))
            } catch (_: Exception) {
                null
            }

            val status = response.a


            if (errorResponse == null) {
                errorObject = createFakeErrorResponse(
                    GatewayResponse::class.java, status.d
                ).also {
                    "Fake response for failure: ${LogUtils.formatJson(gson.h(it))}"
                }
            } else {
                errorResponse.httpCode = status.d
                errorObject = errorResponse
            }
            errorObject.processError()

            return errorObject
        } catch (e: m_2) {
            // The m_2 path also skips processError().
            errorObject.httpCode = e.a
            "Fake response for exception: ${e.b}"
            return errorObject
        } catch (e: Throwable) {
            errorObject.httpCode = 99999999
            if (vw.k_2.n0(e.message, "Canceled", true)) {
                errorObject.httpCode = 66666666
            }
            "Fake response for exception: ${e.message}"
            return errorObject
        }
    }

    enum class DeviceTypeKeyEnum(val id: Int) {
        COMPUTER_WEB(1), MOBILE_WEB(2), IOS(3), ANDROID(4)
    }

    fun DeviceTypeKey(): String {
        // This is always "4" (ANDROID).
        return DeviceTypeKeyEnum.ANDROID.id.toString()
    }


}
