package com.tordaria.ingosdk.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while an SDK screen needs fresh locations; the screens stop it when they stop. The requests read the
 * last location the device knows, so the service itself keeps no state.
 */
public class LocationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
