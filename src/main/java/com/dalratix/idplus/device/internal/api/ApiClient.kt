/*
 * A blocking HTTP client for the device service. Every public method goes through call, which adds
 * the API key, an optional Authorization token and, when there is a body, a JSON POST body. call
 * runs the request on the calling thread and returns the body text, or throws HttpStatusException.
 * Results are parsed with Gson or wrapped back into a JSON ResponseBody.
 */
package com.dalratix.idplus.device.internal.api

import com.dalratix.idplus.device.internal.network.HttpStatusException
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.model.SigmaDeviceLocationModel
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel
import com.dalratix.idplus.device.internal.sigmaDeviceV2.model.SigmaDeviceV2Model
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/** The device service at host, called with the app's key. */
class ApiClient(host: String, private val sdkKey: String) {
    /**
     * Trailing slashes are trimmed, so a host ending in '/' plus "/idplus/config" yields a single
     * slash.
     */
    private val base = host.trimEnd('/')
    private val http = OkHttpClient()
    private val gson = Gson()
    private val json = "application/json".toMediaType()

    /**
     * Blocks the calling thread, so it must run off the main thread, as NetworkCaller does. With a
     * null body the request stays a GET.
     */
    private fun call(path: String, body: Any?, token: String? = null): String {
        val builder = Request.Builder().url(base + path).header("X-Api-Key", sdkKey)
        if (token != null) builder.header("Authorization", token)
        if (body != null) builder.post(gson.toJson(body).toRequestBody(json))
        http.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw HttpStatusException(response.code, text)
            return text
        }
    }

    fun fetchConfig(): SigmaDeviceConfigResponse =
        gson.fromJson(call("/idplus/config", null), SigmaDeviceConfigResponse::class.java)

    fun createSession(deviceId: String, model: SigmaDeviceSessionModel): SigmaDeviceSessionModel =
        gson.fromJson(call("/idplus/sessions", model.copy(deviceId = deviceId)), SigmaDeviceSessionModel::class.java)

    fun uploadLocation(sessionToken: String, model: SigmaDeviceLocationModel): ResponseBody =
        call("/idplus/sessions/location", model, sessionToken).toResponseBody(json)

    fun createSigmaV2Device(sessionToken: String, model: SigmaDeviceV2Model): ResponseBody =
        call("/idplus/devices", model, sessionToken).toResponseBody(json)
}
