package com.tordaria.ingosdk.android.http.json.request.base;

/**
 * A request that carries where the device is. The task sending it fills the location in; without one it
 * stays 0/0 with locationAvailable false, and the server decides whether it can go on without it.
 */
public abstract class RequestContainingGeoLocation extends BaseRequest {
    public double latitude;
    public double longitude;
    public boolean locationAvailable;
}
