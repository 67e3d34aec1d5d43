/*
 * Runs awaited Retrofit calls and turns their outcome into GatewayResponse objects instead of
 * letting HTTP errors escape. Successes go through processSuccess(), and failures get an httpCode
 * and, in most paths, processError(). Error bodies are parsed with Gson into the caller's response
 * class, falling back to a bare instance built by reflection when parsing gives nothing. Each
 * fetch first posts a MessageEvent on the default EventBus. Configuration and session are taken
 * from NetworkStatic when the object is built, and getGatewayHeader uses that session to build the
 * headers for a request.
 */
package com.aldania.networkcorelib.gateway

import com.google.gson.Gson
import com.aldania.networkcorelib.eventbus.MessageEvent
import com.aldania.networkcorelib.gateway.data.Configuration
import com.aldania.networkcorelib.gateway.data.Session
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import retrofit2.Response
import util.DeviceUtils
import util.LogUtils

abstract class Connection {
    /**
     * Evaluated once at construction, so a later reassignment of NetworkStatic.config is not seen
     * by this instance.
     */
    val config: Configuration = NetworkStatic.config

    private val session: Session = NetworkStatic.session

    /**
     * Needs a public no-arg constructor on responseClass, or newInstance() throws; the result has
     * only httpCode set and errors left null.
     */
    private fun <T : GatewayResponse> createFakeErrorResponse(
        responseClass: Class<T>,
        httpCode: Int
    ): T {

        val responseInstance = responseClass.newInstance()
        responseInstance.httpCode = httpCode
        return responseInstance
    }


    suspend fun <T : GatewayResponse> fetch(
        endpoint: Deferred<out T>,
        responseClass: Class<T>
    ): T {
        EventBus.getDefault().post(MessageEvent("API Call"))
        try {
            val response = endpoint.await()

            // If we got here, it's a success
            response.processSuccess()
            // Set after processSuccess(), so any code it assigns is replaced and every successful
            // typed fetch reports 200.
            response.httpCode = 200
            return response
        } catch (e: HttpException) {
            val resp = e.response()
            val json = resp?.errorBody()?.let { errorBody ->
                errorBody.string()
            }
            // Strips one leading '[' and one trailing ']', so an error body sent as a one-element
            // array, e.g. [{"errors":[...]}], parses as a single object.
            val errorJson = json?.let { it.removePrefix("[") }
                ?.let { it.removeSuffix("]") }
            val gson = Gson()

            // Try to parse the error response into the specific response class
            val errorResponse: T? = try {
                // A null errorJson makes Gson return null, and malformed JSON throws and is
                // caught, so both cases end in the reflective fallback below.
                responseClass.cast(gson.fromJson<T?>(errorJson, responseClass))
            } catch (parseError: java.lang.Exception) {
                null
            }
            val status = e.code()

            // Both branches carry the status from the HttpException in httpCode and call processError() once.
            val response: T = if (errorResponse != null) {
                errorResponse.httpCode = status
                errorResponse
            } else {
                createFakeErrorResponse(responseClass, status).also {
                    "Fake response for failure: ${LogUtils.formatJson(gson.toJson(it))}"
                }
            }
            response.processError()
            return response
        } catch (e: Throwable) {
            // CancellationException gives 11111111 and anything else gives 99999999. Then any
            // message containing "Canceled", in any case, replaces that with 66666666, which
            // isResponseCancelled tests; e.g. an IOException("Canceled") ends at 66666666.
            val status: Int = when (e) {
                is CancellationException -> 11111111
                else -> 99999999
            }

            var errorResponse = createFakeErrorResponse(responseClass, status)
            "Fake response for exception: ${e.message}"
            "Fake response for exception: ${LogUtils.formatJson(Gson().toJson(errorResponse))}"

            if (e.message.orEmpty().contains("Canceled", true)) {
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
            // The token comes from the session captured at construction, while
            // Client-Session-Identifier below is read from NetworkStatic.session on each call.
            auth = session.accessToken
        } else {
            auth = "Bearer " + session.accessToken
        }

        // A new request-id is generated on every call, so each request should get its own header
        // map.
        val uuid =  UUID.randomUUID().toString()
        return mapOf(
            Pair("request-id", uuid),
            Pair("application-id", NetworkStatic.APPLICATION_ID),
            Pair("Authorization", auth),
            Pair("Device-Id", DeviceUtils.getDeviceId()),
            Pair("User-Agent", NetworkStatic.customUserAgent),
            Pair("Device-Type-Key", DeviceTypeKey()),
            Pair("Client-Version", NetworkStatic.client_version),
            Pair("X-UAT", "true"),
            Pair("Client-Session-Identifier", NetworkStatic.session.clientSessionId)
        )
    }

    // Without a class argument, the class is the endpoint's own response type.
    @JvmName("fetchTyped")
    suspend inline fun <reified T : GatewayResponse> fetch(endpoint: Deferred<out T>): T =
        fetch(endpoint, T::class.java)

    // 1st type can be of a response with data
    // 2nd type can be of a response with no data
    suspend fun <T : Response<Unit>> fetch(endpoint: Deferred<out T>): GatewayResponse {
        EventBus.getDefault().post(MessageEvent("API Call"))

        var errorObject = GatewayResponse()

        try {
            val response = endpoint.await()

            val json = response.errorBody()?.let { errorBody ->
                errorBody.string()
            }

            // When response.errorBody() gives nothing, only the status is returned and processError() is not
            // called.
            if (json == null) {
                errorObject.httpCode = response.code()
                return errorObject
            }

            // Same single-element-array stripping as in the typed fetch.
            val body = json.removePrefix("[").removeSuffix("]")

            val gson = Gson()

            val errorResponse: GatewayResponse? = try {
                GatewayResponse::class.java.cast(gson.fromJson<GatewayResponse?>(body, GatewayResponse::class.java))
            } catch (_: Exception) {
                null
            }

            val status = response.raw()


            if (errorResponse == null) {
                errorObject = createFakeErrorResponse(
                    GatewayResponse::class.java, status.code
                ).also {
                    "Fake response for failure: ${LogUtils.formatJson(gson.toJson(it))}"
                }
            } else {
                errorResponse.httpCode = status.code
                errorObject = errorResponse
            }
            errorObject.processError()

            return errorObject
        } catch (e: HttpException) {
            // The HttpException path also skips processError().
            errorObject.httpCode = e.code()
            "Fake response for exception: ${e.message()}"
            return errorObject
        } catch (e: Throwable) {
            // Unlike the typed fetch, CancellationException gets no separate code here: every
            // throwable starts at 99999999, and only a "Canceled" message turns it into 66666666.
            errorObject.httpCode = 99999999
            if (e.message.orEmpty().contains("Canceled", true)) {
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
        // Always "4", the ANDROID id.
        return DeviceTypeKeyEnum.ANDROID.id.toString()
    }


}
