package com.dalratix.idplus.device.internal.sigmaDeviceConfig.model

import androidx.annotation.Keep

/** The service configuration: where device data and behavioral data go, and how much behavior is sampled. */
@Keep
data class SigmaDeviceConfigResponse(
    val device: Device,
    val behavioral: Behavioral
) {
    val isBehaviorEnabled: Boolean get() = behavioral.enabled

    @Keep data class Device(val host: String)

    @Keep data class Behavioral(val host: String, val enabled: Boolean, val sampleRate: Float)
}
