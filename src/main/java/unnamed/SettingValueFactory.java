/*
 * Reads Android system properties through reflection and turns each value into a string, int, long
 * or boolean. The caller's default is returned when the value is absent, empty or unreadable as
 * that type. Reflection failures are not caught and reach the caller.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reads system properties (android.os.SystemProperties, a hidden API reached by reflection).
 */
public final class SettingValueFactory {
    private SettingValueFactory() {}

    private static String read(String key) throws Exception {
        Class<?> props = Class.forName("android.os.SystemProperties");
        Method get = props.getMethod("get", String.class);
        // A static method, so invoke takes null as its target.
        return (String) get.invoke(null, key);
    }

    public static String ofString(String key, String defaultValue) throws Exception {
        String value = read(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static Integer ofInt(String key, int defaultValue) throws Exception {
        String value = read(key);
        try {
            // Spaces around the value are trimmed before parsing; "abc" or a number beyond the int
            // range gives the default.
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Long ofLong(String key, long defaultValue) throws Exception {
        String value = read(key);
        try {
            return value == null || value.isEmpty() ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "1", "y", "yes", "on", "true" read as true; "0", "n", "no", "off", "false" as false. */
    public static Boolean ofBool(String key, boolean defaultValue) throws Exception {
        String value = read(key);
        // An empty value falls to the default case like any unlisted word; case is ignored, so
        // "YES" reads as true.
        if (value == null) return defaultValue;
        switch (value.trim().toLowerCase()) {
            case "1": case "y": case "yes": case "on": case "true": return true;
            case "0": case "n": case "no": case "off": case "false": return false;
            default: return defaultValue;
        }
    }
}
