package com.dalratix.idplus.device.internal.api

/** The API clients of one SDK: the configuration service, and the device and behavioral hosts the configuration names. */
class ApiClientHolder(private val baseUrl: String, private val sdkKey: String) {
    var deviceApi: ApiClient? = null
    var behavioralApi: ApiClient? = null

    fun configApi(): ApiClient = ApiClient(baseUrl, sdkKey)

    fun createApi(host: String): ApiClient = ApiClient(host, sdkKey)
}
