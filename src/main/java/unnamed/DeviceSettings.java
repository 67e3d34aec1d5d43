/*
 * Reads Android system settings named by remote config and gathers them into one JSON object.
 * collectDeviceSettings fetches the "deviceSettings" config entries, turns them into a JSON array
 * of setting descriptors and passes it, with the app's ContentResolver, to addSettings. Each
 * descriptor gives a setting name, a scope (global, system or secure), a value type and optional
 * device limits. addSettings reads the value from the matching Settings table, falls back to the
 * descriptor's "def" default, and lets JsonValues.putSetting filter, hash and store it in the
 * shared result object.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceSettings {
    /**
     * Returns null when no "deviceSettings" config exists. Returns an empty object when the config
     * exists but holds no settings, and otherwise the collected values. Any Throwable along the
     * way is swallowed, and whatever was gathered so far is returned.
     */
    public static JSONObject collectDeviceSettings(final @NonNull Context context) {
        final JSONObject result = new JSONObject();

        try {
            final ConfigEntry[] settings = ForterRtHelper.getRtItems("deviceSettings");

            // This null is distinct from the empty object returned just below, which marks a
            // config that lists no settings.
            if (settings == null) {
                return null;
            }

            final JSONArray jsonSettings = ConfigUtils.toJsonArray(settings, "settings");
            if (CommonUtils.isEmptyArray(jsonSettings)) {
                return result;
            }

            // Without a ContentResolver no setting can be read, so the result stays empty.
            final ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                addSettings(contentResolver, jsonSettings, result);
            }
        } catch (Throwable ignore) {}

        return result;
    }

    /**
     * Handles descriptors in array order and writes into result. A descriptor that fails the
     * checks below is skipped silently. A later descriptor with the same output key overwrites an
     * earlier one, because values are stored with JSONObject.put.
     */
    public static void addSettings(
            final @NonNull ContentResolver contentResolver,
            final @NonNull JSONArray settings,
            final @NonNull JSONObject result
    ) {
        for (int i = 0; i < settings.length(); i++) {
            final JSONObject setting = settings.optJSONObject(i);
            if (setting == null) {
                continue;
            }

            final String key = setting.optString("name");
            final String scope = setting.optString("scope");
            final String type = setting.optString("type");
            // A descriptor is kept only if it has a non-empty name, one of the three scopes, one
            // of the four numeric or string types, and passes matchesDevice on SDK range and
            // manufacturer. For example, scope "secure", type "int" and minSdk 26 is skipped on
            // SDK 24.
            if (TextUtils.isEmpty(key)
                    || (!"global".equals(scope) && !"system".equals(scope) && !"secure".equals(scope))
                    || (!"str".equals(type) && !"int".equals(type) && !"float".equals(type) && !"long".equals(type))
                    || !JsonValues.matchesDevice(setting)) {
                continue;
            }

            // The default is parsed using the declared type, so a "def" that is missing or of the
            // wrong type becomes null. asInt, asFloat and asLong then turn that null into -1,
            // which is what gets stored when the setting is also absent, and asString turns it
            // into null.
            final Object defaultValue = JsonValues.getTypedValue(setting, "def", type);
            Object value = null;

            // The numeric getters return the supplied default when the setting is absent. The
            // getString calls take no default, so the str branches substitute it by hand when the
            // read returns null.
            try {
                if ("global".equals(scope)) {
                    switch (type) {
                        case "int":
                            value = Settings.Global.getInt(
                                    contentResolver, key, JsonValues.asInt(defaultValue)
                            );
                            break;
                        case "float":
                            value = Settings.Global.getFloat(
                                    contentResolver, key, JsonValues.asFloat(defaultValue)
                            );
                            break;
                        case "long":
                            value = Settings.Global.getLong(
                                    contentResolver, key, JsonValues.asLong(defaultValue)
                            );
                            break;
                        case "str":
                            String globalString = Settings.Global.getString(contentResolver, key);
                            if (globalString == null) {
                                globalString = JsonValues.asString(defaultValue);
                            }

                            value = globalString;
                            break;
                    }
                } else if ("system".equals(scope)) {
                    switch (type) {
                        case "int":
                            value = Settings.System.getInt(
                                    contentResolver, key, JsonValues.asInt(defaultValue)
                            );
                            break;
                        case "float":
                            value = Settings.System.getFloat(
                                    contentResolver, key, JsonValues.asFloat(defaultValue)
                            );
                            break;
                        case "long":
                            value = Settings.System.getLong(
                                    contentResolver, key, JsonValues.asLong(defaultValue)
                            );
                            break;
                        case "str":
                            String systemString = Settings.System.getString(contentResolver, key);
                            if (systemString == null) {
                                systemString = JsonValues.asString(defaultValue);
                            }

                            value = systemString;
                            break;
                    }
                } else if ("secure".equals(scope)) {
                    switch (type) {
                        case "int":
                            value = Settings.Secure.getInt(
                                    contentResolver, key, JsonValues.asInt(defaultValue)
                            );
                            break;
                        case "float":
                            value = Settings.Secure.getFloat(
                                    contentResolver, key, JsonValues.asFloat(defaultValue)
                            );
                            break;
                        case "long":
                            value = Settings.Secure.getLong(
                                    contentResolver, key, JsonValues.asLong(defaultValue)
                            );
                            break;
                        case "str":
                            String secureString = Settings.Secure.getString(contentResolver, key);
                            if (secureString == null) {
                                secureString = JsonValues.asString(defaultValue);
                            }

                            value = secureString;
                            break;
                    }
                }
            } catch (Throwable ignored) {}

            // If a read threw, value is still null and putSetting stores nothing for this
            // descriptor. Passing a null nested key stores the value directly under the setting
            // name, or under its "key" override.
            JsonValues.putSetting(key, value, type, null, setting, result);
        }
    }
}
