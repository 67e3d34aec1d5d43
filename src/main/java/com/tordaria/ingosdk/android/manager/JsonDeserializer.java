package com.tordaria.ingosdk.android.manager;

/** Reads a JSON response body into the response type a request names. The host app supplies one. */
public interface JsonDeserializer {
    <T> T deserializeJsonIntoType(String json, Class<T> type);
}
