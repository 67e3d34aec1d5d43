// Stand-in for the FraudForce SDK's manager (com.welrovex.mobile.android, not served by any registry). It collects
// the device data the SDK reports (build, display, locale, time zone, app, network, last location) and returns it as a
// blackbox: "0400" followed by the SDK's own encoding (com.welrovex.mobile.android.encoding.Base64Codec) of the
// data's JSON, masked with a random salt. Nothing is sent anywhere.
package com.welrovex.mobile.android;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.welrovex.mobile.android.encoding.Base64Codec;
import com.welrovex.mobile.android.location.TrackerLocationListener;
import com.welrovex.mobile.android.tracking.LocationTracker;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

public final class FraudForceManager {
    /** Version prefix of a blackbox; "0500" marks one that could not be collected. */
    public static final String BLACKBOX_PREFIX = "0400";
    public static final String FAILED_BLACKBOX = "0500";

    private static final FraudForceManager INSTANCE = new FraudForceManager();

    private final LocationTracker tracker = new LocationTracker();
    private final TrackerLocationListener locationListener = new TrackerLocationListener(tracker);
    private FraudForceConfiguration configuration;
    private JSONObject deviceData;

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(FraudForceConfiguration configuration, Context context) {
        this.configuration = configuration;
        initialize(context);
    }

    public synchronized void initialize(Context context) {
        if (deviceData == null) {
            refresh(context);
        }
    }

    /** The listener the app may register with the LocationManager to feed fixes in. */
    public TrackerLocationListener getLocationListener() {
        return locationListener;
    }

    /** Collects the device data anew. */
    public synchronized void refresh(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("brand", Build.BRAND);
            data.put("device", Build.DEVICE);
            data.put("fingerprint", Build.FINGERPRINT);
            data.put("osVersion", Build.VERSION.RELEASE);
            data.put("sdkInt", Build.VERSION.SDK_INT);
            data.put("locale", Locale.getDefault().toLanguageTag());
            data.put("timeZone", TimeZone.getDefault().getID());
            data.put("time", System.currentTimeMillis());
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            data.put("screen", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi);
            data.put("package", context.getPackageName());
            data.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            data.put("adb", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0));
            if (configuration != null && configuration.getSubscriberKey() != null) {
                data.put("subscriber", configuration.getSubscriberKey());
            }
            Location location = tracker.getLastLocation();
            if (location != null) {
                data.put("lat", location.getLatitude());
                data.put("lon", location.getLongitude());
            }
            data.put("nmea", tracker.nmeaReceived);
            deviceData = data;
        } catch (Exception e) {
            deviceData = null;
        }
    }

    /** The blackbox of the last collected data; "0500" when none could be collected. */
    public synchronized String getBlackbox(Context context) {
        if (deviceData == null) {
            refresh(context);
        }
        if (deviceData == null) {
            return FAILED_BLACKBOX;
        }
        try {
            byte[] masked = Base64Codec.xorWithRandomKey(deviceData.toString().getBytes(StandardCharsets.UTF_8));
            return BLACKBOX_PREFIX + new String(Base64Codec.base64Encode(masked), StandardCharsets.US_ASCII);
        } catch (Exception e) {
            return FAILED_BLACKBOX;
        }
    }
}
