package com.dalratix.idplus.device.internal.sigmaDeviceLocation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data Model that holds latitude and longitude info along with other location details
 * @param latitude represents the latitude.
 * @param longitude represents the longitude.
 * @param altitude represents the altitude.
 * @param horizontalAccuracy represents the accuracy for the horizontal position.
 * @param verticalAccuracy represents the accuracy for the vertical position referenced in altitude.
 * @param bearing represents the bearing.
 * @param bearingAccuracy represents the accuracy for the bearing.
 * @param speed represents the speed.
 * @param speedAccuracy represents the accuracy for the speed.
 */
@Keep
data class SigmaDeviceLocationModel (

    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("horizontalAccuracy")
    val horizontalAccuracy: Float,
    @SerializedName("altitude")
    val altitude: Double,
    @SerializedName("verticalAccuracy")
    val verticalAccuracy: Float,
    @SerializedName("bearing")
    val bearing: Float,
    @SerializedName("bearingAccuracy")
    val bearingAccuracy: Float,
    @SerializedName("speed")
    val speed: Float,
    @SerializedName("speedAccuracy")
    val speedAccuracy: Float
)
