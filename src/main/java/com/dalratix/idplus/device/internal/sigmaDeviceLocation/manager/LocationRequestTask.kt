/*
 * Builds a no-argument function object that starts a location request with its stored context and
 * sends the result to callback.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager

import android.content.Context
import android.location.Location

internal class LocationRequestTask(
    private val manager: SigmaDeviceLocationManager,
    private val context: Context,
    private val callback: (Location?) -> Unit
) : () -> Unit {
    override fun invoke() {
        SigmaDeviceLocationManager.requestLocation(context, callback)
    }
}
