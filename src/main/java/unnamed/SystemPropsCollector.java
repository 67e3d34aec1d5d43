/*
 * Collects system properties named by the "systemProps" remote config into one JSON object.
 * collectSystemProps turns the config entries into descriptors. addProperties reads each property
 * through SettingValueFactory with its "def" default, then JsonValues.putSetting filters and
 * stores the result.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SystemPropsCollector {
    /**
     * Returns null when the config is absent and an empty object when it lists no props. Any
     * Throwable is swallowed, and whatever was collected so far is returned.
     */
    public static JSONObject collectSystemProps() {
        JSONObject result = new JSONObject();

        try {
            final ConfigEntry[] systemProps = ForterRtHelper.getRtItems("systemProps");

            if (systemProps == null) {
                return null;
            }

            final JSONArray jsonSystemProps = ConfigUtils.toJsonArray(systemProps, "props");
            if (CommonUtils.isEmptyArray(jsonSystemProps)) {
                return result;
            }

            addProperties(jsonSystemProps, result);
        } catch (Throwable ignore) {}

        return result;
    }

    public static void addProperties(final @NonNull JSONArray systemProps, final @NonNull JSONObject result) {
        for (int i = 0; i < systemProps.length(); i++) {
            final JSONObject systemProp = systemProps.optJSONObject(i);
            if (systemProp == null) {
                continue;
            }

            final String key = systemProp.optString("name");
            final String type = systemProp.optString("type");
            // Accepts str, bool, int and long, the types handled by the switch below, and skips
            // descriptors that fail the SDK or manufacturer limits.
            if (TextUtils.isEmpty(key) || (!"str".equals(type) && !"bool".equals(type) && !"int".equals(type) && !"long".equals(type)) || !JsonValues.matchesDevice(systemProp)) {
                continue;
            }

            // A missing or mistyped default becomes -1 for int and long, null for str, and false
            // for bool.
            final Object defaultValue = JsonValues.getTypedValue(systemProp, "def", type);
            Object value = null;

            try {
                switch (type) {
                    case "str":
                        value = SettingValueFactory.ofString(
                                key, JsonValues.asString(defaultValue)
                        );
                        break;
                    case "int":
                        value = SettingValueFactory.ofInt(
                                key, JsonValues.asInt(defaultValue)
                        );
                        break;
                    case "bool":
                        value = SettingValueFactory.ofBool(
                                key, defaultValue instanceof Boolean && (Boolean) defaultValue
                        );
                        break;
                    case "long":
                        value = SettingValueFactory.ofLong(
                                key, JsonValues.asLong(defaultValue)
                        );
                        break;
                }
            } catch (Throwable ignored) {}

            // If the read threw, value is null and the property is not stored. A null nested key
            // writes the value directly under the name or its "key" override.
            JsonValues.putSetting(key, value, type, null, systemProp, result);
        }
    }
}
