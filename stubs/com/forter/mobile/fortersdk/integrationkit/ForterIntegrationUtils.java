// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): the device id helper.
package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

public final class ForterIntegrationUtils {
    private ForterIntegrationUtils() {}

    /** The device's ANDROID_ID, as the SDK uses it for a mobile UID. */
    public static String getDeviceUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
