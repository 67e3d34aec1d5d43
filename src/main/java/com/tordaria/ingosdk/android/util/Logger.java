package com.tordaria.ingosdk.android.util;

import android.util.Log;

/** The SDK's log, tagged with the class it was made for. Debug lines only go out when debug logging is on. */
public final class Logger {

    private static volatile boolean debugEnabled = false;

    private final String tag;

    public Logger(Class<?> owner) {
        String name = owner.getSimpleName();
        this.tag = name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public void debug(String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public void error(String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void error(String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
