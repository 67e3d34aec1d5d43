/*
 * Receives a possibly null Location, turns it into a SigmaDeviceLocationModel and posts it to the
 * API with the session token. A null location is dropped silently: nothing is uploaded and onError
 * is not called. Vertical, bearing and speed accuracies are read through LocationAccuracyUtils by
 * accuracy type, while the other fields are copied straight from the Location. A successful
 * network result goes to LocationUploadSuccessHandler, and any failure response is reported
 * through onError as DataUploadError.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager

import android.location.Location
import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.api.ApiClient
import com.dalratix.idplus.device.internal.common.utils.StringUtils
import com.dalratix.idplus.device.internal.network.NetworkCaller
import com.dalratix.idplus.device.internal.network.NetworkResponse
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.model.SigmaDeviceLocationModel
import com.dalratix.idplus.device.internal.viewModel.location.LocationAccuracyType
import com.dalratix.idplus.device.internal.viewModel.location.LocationAccuracyUtils

internal class LocationUploadHandler(

    private val locationManager: SigmaDeviceLocationManager,
    private val apiClient: ApiClient,
    private val sessionToken: String,
    private val onError: (dalratixError: SigmaDeviceError, dalratixErrorMessage: String) -> Unit

) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // Everything below runs only for a non-null fix.
        location?.let { nonNullLocation ->
            val modelLocation = SigmaDeviceLocationModel(
                latitude = nonNullLocation.latitude,
                longitude = nonNullLocation.longitude,
                horizontalAccuracy = nonNullLocation.accuracy,
                altitude = nonNullLocation.altitude,
                verticalAccuracy = LocationAccuracyUtils.getAccuracy(
                    nonNullLocation,
                    LocationAccuracyType.VERTICAL_ACCURACY
                ),
                bearing = nonNullLocation.bearing,
                bearingAccuracy = LocationAccuracyUtils.getAccuracy(
                    nonNullLocation,
                    LocationAccuracyType.BEARING_ACCURACY
                ),
                speed = nonNullLocation.speed,
                speedAccuracy = LocationAccuracyUtils.getAccuracy(
                    nonNullLocation,
                    LocationAccuracyType.SPEED_ACCURACY
                )
            )

            val uploadToken = StringUtils.sanitize(sessionToken)
            // The token is sanitized once more right before the request is built
            val requestToken = StringUtils.sanitize(uploadToken)
            // The upload call is passed to NetworkCaller.execute as a lambda. The failure lambda
            // ignores the NetworkResponse it gets, so every failure reports the same fixed
            // message.
            NetworkCaller.execute(
                { apiClient.uploadLocation(requestToken, modelLocation) },
                LocationUploadSuccessHandler(),
                { _: NetworkResponse ->
                    onError.invoke(
                        SigmaDeviceError.DataUploadError,
                        "Could not post the location"
                    )
                }
            )
        }
    }
}
