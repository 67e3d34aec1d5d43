// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): action kinds the app reports.
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    APP_ACTIVE,
    TAP,
    OTHER
}
