package com.tordaria.ingosdk.android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pattern look-ups. */
public final class RegexUtil {

    private RegexUtil() {
    }

    /** The given group of the first match of the pattern in the text, or null when it does not match. */
    public static String findValue(String text, String pattern, int group) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        return matcher.find() ? matcher.group(group) : null;
    }
}
