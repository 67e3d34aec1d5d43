/*
 * Gets one device location and hands it to a caller's callback, either as a fresh single update
 * through LocationAccuracyUtils or as the GPS provider's last known fix. requestLocation picks the
 * path and also posts a main-looper task that calls fallbackToLastKnownLocation five seconds
 * later. That fallback reads the last known fix only if nothing has been delivered yet. The
 * isLocationReceived flag, shared by the lambdas, guards the callback against a second delivery.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.dataHandler.LocationDataHandler
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.monitor.LocationMonitor
import com.dalratix.idplus.device.internal.thread.DalratixThreadPool
import com.dalratix.idplus.device.internal.viewModel.location.LocationAccuracyUtils

internal class SigmaDeviceLocationManager(val dalratixThread: DalratixThreadPool) {

    val dataHandler : LocationDataHandler = LocationDataHandler()

    val monitor: LocationMonitor = LocationMonitor()


    companion object {

        fun requestLocation(
            context: Context,
            onResponse: (Location?) -> Unit
        ){
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // This flag is set by the update callback, by the immediate path and by the fallback.
            // The fallback reads it to decide whether a fix is still owed.
            var isLocationReceived = false

            // A fresh fix is requested only when the GPS provider is enabled and Google Play
            // services report SUCCESS. Otherwise the last known GPS location, which may be null,
            // is delivered at once.
            if(isGpsEnabled &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                        ConnectionResult.SUCCESS){
                LocationAccuracyUtils.requestSingleUpdate(
                    context,
                    { location ->
                        if (!isLocationReceived) {
                            // Any later update, including one that arrives after the fallback has
                            // already delivered, is ignored.
                            isLocationReceived = true
                            onResponse.invoke(location)
                        }
                    }
                )
            }else{
                isLocationReceived = true
                val locationService = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val location = locationService.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                onResponse.invoke(location)
            }

            //Fallback in failure scenario.
            Handler(Looper.getMainLooper()).postDelayed({
                // For example, if no update has arrived within 5000 ms, the last known GPS fix (or
                // null) is delivered and the flag is set, so a late update is dropped.
                fallbackToLastKnownLocation(
                    isInitialized = {
                       return@fallbackToLastKnownLocation isLocationReceived
                    },
                    { location ->
                        isLocationReceived = true
                        onResponse.invoke(location)
                    },
                    context
                )
            }, 5000L)
        }


        private fun fallbackToLastKnownLocation(
            isInitialized: () -> Boolean,
            onResponse: (Location?) -> Unit,
            context: Context
        ) {
            // When a fix was already delivered, this does nothing, so the timer is harmless after
            // the immediate path.
            if (!isInitialized()) {
                val locationService = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val location: Location? =
                    locationService.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                onResponse.invoke(location)
            }
        }


    }
}
