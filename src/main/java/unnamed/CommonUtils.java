package unnamed;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;

import org.json.JSONArray;

public final class CommonUtils {
    private CommonUtils() {}

    /** URL-encodes a value for a payload field; null becomes an empty string. */
    public static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Lower-case, with every character but letters, digits, '/', '-' and '_' dropped. */
    public static String normalize(String value) {
        if (value == null) return "";
        return value.toLowerCase(Locale.US).replaceAll("[^a-z0-9/_-]", "");
    }

    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /** Hex digest of value with the given algorithm (e.g. "SHA-1", "SHA-256"); null on failure. */
    public static String hash(String value, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNativeAppName() {
        return "android";
    }
}
