package com.tordaria.ingosdk.android.manager;

import java.io.IOException;
import java.net.HttpURLConnection;

/** The HTTP exchange behind every API task: writing the request body and reading the server's answer. */
public interface IngoAsyncTaskUtils {
    String getServerResponse(HttpURLConnection urlConnection, Object request) throws IOException;

    void writeDataForRequestObject(HttpURLConnection urlConnection, Object request) throws IOException;
}
