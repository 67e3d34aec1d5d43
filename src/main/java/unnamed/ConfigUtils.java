package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigUtils {
    private ConfigUtils() {}

    /** The value of the entry named name, or null. */
    private static String valueOf(ConfigEntry[] entries, String name) {
        if (entries == null) return null;
        for (ConfigEntry entry : entries) {
            if (entry != null && name.equals(entry.name)) return entry.value;
        }
        return null;
    }

    /** The JSON array held by the entry named name; null when absent or not an array. */
    public static JSONArray getJsonArray(ConfigEntry[] entries, String name) {
        try {
            String value = valueOf(entries, name);
            return value != null ? new JSONArray(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The JSON object held by the entry named name; null when absent or not an object. */
    public static JSONObject getJsonObject(ConfigEntry[] entries, String name) {
        try {
            String value = valueOf(entries, name);
            return value != null ? new JSONObject(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Like getJsonArray, but an absent list reads as an empty one. */
    public static JSONArray toJsonArray(ConfigEntry[] entries, String name) {
        JSONArray array = getJsonArray(entries, name);
        return array != null ? array : new JSONArray();
    }

    public static boolean isSensitive(String value) {
        return "sensitive".equalsIgnoreCase(value);
    }

    public static boolean isRequiredMode(String mode) {
        return "required".equalsIgnoreCase(mode);
    }

    public static boolean isActive(String state) {
        return "active".equalsIgnoreCase(state);
    }

    /**
     * The status code configured for status in the section el; the status itself when none is
     * configured.
     */
    public static String getStatusCode(RtConfiguration config, String el, String status) {
        ConfigSection section = config.getSection(el);
        if (section != null) {
            String configured = valueOf(section.entries, status);
            if (configured != null) return configured;
        }
        return status;
    }
}
