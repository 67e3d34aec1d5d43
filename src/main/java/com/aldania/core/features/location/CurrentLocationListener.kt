/*
 * Publishes the device location as observable data: each fix handed to onLocationChanged becomes
 * the held value, and observers receive it. A location-services client is built at construction
 * with this object registered for both its connection and failure callbacks. Lifecycle hooks for
 * start and stop are declared for an owner to observe. Connection failures consult one flag shared
 * by all instances.
 */
package com.aldania.core.features.location

import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.common.ConnectionResult

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices

/**
 * The held value is nullable and stays null until the first fix arrives.
 */
class CurrentLocationListener(context: Context): LiveData<Location?>(), LifecycleObserver, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
    , LocationListener {

    // The location services' client, its connection and failure heard by this listener.
    private val mGoogleApiClient: GoogleApiClient = GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mGoogleApiClient
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mGoogleApiClient
    }

    override fun onConnected(bundle: Bundle?) {
        // Runs the block only while at least one observer is attached.
        if (hasObservers()) {
            mGoogleApiClient
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

        // Only the first failure whose result has a resolution sets the flag; every later failure does
        // nothing.
        if (!resolutionStarted) {
            if (connectionResult.hasResolution()) {
                try {
                    resolutionStarted = true
                } catch (e: IntentSender.SendIntentException) {
                    mGoogleApiClient
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // Assigning value goes through LiveData.setValue, which must run on the main thread; each
        // new fix replaces the previous one.
        value = location
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    companion object {
        @JvmField
        var resolutionStarted = false
    }
}
