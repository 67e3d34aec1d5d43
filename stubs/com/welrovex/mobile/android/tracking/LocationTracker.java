// Stand-in for the FraudForce SDK's location tracker (com.welrovex.mobile.android, not served by any registry):
// keeps the last fix handed to it by the SDK's TrackerLocationListener and whether NMEA sentences arrived.
package com.welrovex.mobile.android.tracking;

import android.location.Location;

public final class LocationTracker {
    /** 1 once any NMEA sentence was received. */
    public volatile int nmeaReceived = 0;
    private volatile Location lastLocation;

    public void handleLocation(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
