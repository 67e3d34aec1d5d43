/*
 * Gson body describing the app, the device and the SDK for an SDK token call; partnerId and sdkId
 * have no defaults, so every caller must supply them.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * Gson drops null fields from the JSON unless its instance enables serializeNulls, while
 * platformType and sdkVersion fall back to fixed default strings.
 */
data class SdkTokenRequest(

    @SerializedName("appdata")
    private val appData: AppdataRequest? = null,

    @SerializedName("devicedata")
    private val deviceData: DeviceDataRequest? = null,

    @SerializedName("devicemodel")
    private val deviceModel: String? = null,

    @SerializedName("initializessoflow")
    private val initializeSSOFlow: Boolean? = null,

    @SerializedName("osversion")
    private val osVersion: String? = null,

    @SerializedName("partnerid")
    private val partnerId: String,

    @SerializedName("platformtype")
    private val platformType: String = "android",

    @SerializedName("sdkid")
    private val sdkId: String,

    @SerializedName("sdkversion")
    private val sdkVersion: String? = "1.0.0",

    @SerializedName("appversion")
    private val appVersion: String? = null,

    )
