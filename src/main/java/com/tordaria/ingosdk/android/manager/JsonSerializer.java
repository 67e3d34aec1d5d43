package com.tordaria.ingosdk.android.manager;

/** Turns a request object into the JSON body the web API reads. The host app supplies one. */
public interface JsonSerializer {
    String serializeJsonObject(Object jsonRequestObject);
}
