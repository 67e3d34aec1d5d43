package com.dalratix.idplus.device.internal.viewModel.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager.SigmaDeviceLocationManager

object LocationAccuracyUtils {
    /** The fix's accuracy of the given kind; 0 when the fix has none. */
    fun getAccuracy(location: Location, type: LocationAccuracyType): Float = when (type) {
        LocationAccuracyType.VERTICAL_ACCURACY -> if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else 0f
        LocationAccuracyType.BEARING_ACCURACY -> if (location.hasBearingAccuracy()) location.bearingAccuracyDegrees else 0f
        LocationAccuracyType.SPEED_ACCURACY -> if (location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else 0f
    }

    /** Takes one fix on the main thread and hands it (or null) to onLocation. */
    fun captureLocation(context: Context, onLocation: (Location?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            SigmaDeviceLocationManager.requestLocation(context, onLocation)
        }
    }

    /** One fresh GPS fix, or null when none comes. */
    @SuppressLint("MissingPermission")
    fun requestSingleUpdate(context: Context, onLocation: (Location?) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getCurrentLocation(LocationManager.GPS_PROVIDER, null, context.mainExecutor) { onLocation(it) }
    }
}
