package com.tordaria.ingosdk.android.util;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** Logs a connection's request headers (debug logging only). */
public final class HttpHeaderLogger {

    private static final Logger logger = new Logger(HttpHeaderLogger.class);

    private HttpHeaderLogger() {
    }

    public static void logHeaders(HttpURLConnection connection) {
        for (Map.Entry<String, List<String>> header : connection.getRequestProperties().entrySet()) {
            logger.debug(header.getKey() + ": " + header.getValue());
        }
    }
}
