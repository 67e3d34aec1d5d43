/*
 * Shared by the settings and system-property collectors to read typed values from a JSON
 * descriptor, decide whether a value is kept, and store it in a result object. getTypedValue
 * parses a field by type code. putSetting applies the descriptor's equals, notEquals, key and
 * hashType rules before calling putNested. matchesDevice checks SDK and manufacturer limits, and
 * the as* methods unwrap a typed value with a fallback.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonValues {
    /**
     * Returns null for an unknown type code, a missing key, or a value that cannot be read as that
     * type. "float" is read as a double and narrowed, so the result is a Float, the same boxed
     * type the float getters produce.
     */
    public static Object getTypedValue(final @NonNull JSONObject setting, final String key, final @NonNull String type) {
        try {
            switch (type) {
                case "bool":
                    return setting.getBoolean(key);
                case "bArr":
                    return setting.getString(key);
                case "float":
                    return (float)setting.getDouble(key);
                case "int":
                    return setting.getInt(key);
                case "long":
                    return setting.getLong(key);
                case "lArr":
                    return setting.getJSONArray(key);
                case "str":
                    return setting.getString(key);
            }
        } catch (Throwable ignore) {
        }

        return null;
    }

    public static void putSetting(final @NonNull String defaultKey, final Object value, final String type, final String key, final JSONObject setting, final @NonNull JSONObject result) {
        if (value != null) {
            final Object equalsTo = getTypedValue(setting, "equals", type);
            final Object notEqualsTo = getTypedValue(setting, "notEquals", type);
            // A value is dropped when an "equals" value of the same class exists and differs, or
            // when a "notEquals" value of the same class matches it. isInstance is false for a
            // null bound, so an absent filter never drops anything. For example, value 1 is kept
            // with equals 1 and dropped with notEquals 1.
            if ((value.getClass().isInstance(equalsTo) && !value.equals(equalsTo)) || (value.getClass().isInstance(notEqualsTo) && value.equals(notEqualsTo))) {
                return;
            }

            // The output key is the descriptor's "key" field when present, otherwise the setting
            // name passed in.
            final String chosenKey = setting.optString("key", defaultKey);

            if (value instanceof String) {
                final String stringValue = (String)value;
                // Empty strings are never stored.
                if (TextUtils.isEmpty(stringValue)) {
                    return;
                }

                final String hashType = setting.optString("hashType");
                if (!TextUtils.isEmpty(hashType)) {
                    // With a hashType, the hash is stored in place of the raw string. A null hash
                    // is stored as an empty string.
                    @Nullable String hash = CommonUtils.hash(stringValue, hashType);
                    putNested(chosenKey, hash == null ? "" : hash, key, result);
                    return;
                }
            }

            putNested(chosenKey, value, key, result);
        }
    }

    /**
     * With a non-null key, the value goes into a child object under defaultKey. Any existing child
     * is reused, so several keys can share it. With a null key, the value is stored at the top
     * level. A JSONException is ignored, and nothing is written.
     */
    public static void putNested(final @NonNull String defaultKey, final Object value, final String key, final @NonNull JSONObject result) {
        try {
            if (key != null) {
                JSONObject child = result.optJSONObject(defaultKey);
                if (child == null) {
                    child = new JSONObject();
                }

                child.put(key, value);

                result.put(defaultKey, child);
            } else {
                result.put(defaultKey, value);
            }
        } catch (JSONException ignore) {}
    }

    /**
     * A limit of 0 or below, or an empty manufacturer, means no limit. For example, minSdk 23 with
     * maxSdk 0 matches any SDK 23 or newer. The manufacturer must match Build.MANUFACTURER
     * exactly, including case.
     */
    public static boolean matchesDevice(final JSONObject setting) {
        final int minSdk = setting.optInt("minSdk", 0);
        final int maxSdk = setting.optInt("maxSdk", 0);
        final String manufacturer = setting.optString("manufacturer");

        return (minSdk <= 0 || Build.VERSION.SDK_INT >= minSdk)
                && (maxSdk <= 0 || Build.VERSION.SDK_INT <= maxSdk)
                && (TextUtils.isEmpty(manufacturer) || manufacturer.equals(Build.MANUFACTURER));
    }

    public static String asString(final Object value) {
        if (value instanceof String) {
            return (String)value;
        } else {
            return null;
        }
    }

    /**
     * asInt, asLong and asFloat return -1 when the value is not their boxed type, null included.
     * asString returns null in that case.
     */
    public static int asInt(final Object value) {
        if (value instanceof Integer) {
            return (int)value;
        } else {
            return -1;
        }
    }

    public static long asLong(final Object value) {
        if (value instanceof Long) {
            return (long)value;
        } else {
            return -1L;
        }
    }

    public static float asFloat(final Object value) {
        if (value instanceof Float) {
            return (float)value;
        } else {
            return -1f;
        }
    }
}
