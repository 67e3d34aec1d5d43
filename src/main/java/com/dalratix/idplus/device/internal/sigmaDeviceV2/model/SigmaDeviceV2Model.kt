package com.dalratix.idplus.device.internal.sigmaDeviceV2.model

import androidx.annotation.Keep

/** The device data uploaded for a session. */
@Keep
data class SigmaDeviceV2Model(
    val clientId: String,
    val context: String,
    val device: Map<String, String>,
    val latitude: Double,
    val longitude: Double,
    val locationAccuracy: Float
)
