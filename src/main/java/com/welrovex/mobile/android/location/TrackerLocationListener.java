/*
 * Forwards location updates from the Android location system to a LocationTracker and marks on it
 * that NMEA data has arrived; provider and status callbacks are ignored.
 */
package com.welrovex.mobile.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;

import com.welrovex.mobile.android.tracking.LocationTracker;

public final class TrackerLocationListener implements LocationListener, OnNmeaMessageListener {
  public final LocationTracker callback;
  
  public TrackerLocationListener(LocationTracker paramLocationTracker) {
    this.callback = paramLocationTracker;
  }
  
  @Override
  public final void onLocationChanged(Location paramLocation) {
    // Any exception from handleLocation is discarded, so it never reaches the caller of this
    // listener.
    try {
      this.callback.handleLocation(paramLocation);
      return;
    } catch (Exception exception) {
      return;
    } 
  }
  
  @Override
  public final void onNmeaMessage(String paramString, long paramLong) {
    // Records only that some NMEA sentence arrived; the message text and timestamp are not used.
    this.callback.nmeaReceived = 1;
  }
  
  @Override
  public final void onProviderDisabled(String paramString) {}
  
  @Override
  public final void onProviderEnabled(String paramString) {}
  
  @Override
  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {}
}
