/*
 * Abstract base theme that owns one dimension, colour, font and drawable group, and turns their
 * loosely typed Object values into Android values. A value may be an Integer resource id, a "#…"
 * colour string, a "@drawable/name" string, a Number or a FontStyle. Each resolver checks the
 * runtime type and falls back to 0 or null, logging under the subclass's tag. Resource lookups
 * fetch the shared app context at call time instead of holding one.
 */
package app.text;

import util.DpUtils;
import util.DrawableTintUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.basicbuilt.ConversationLog;
import com.aldania.conversationsdk.theme.iface.ITheme;

public abstract class ChatTheme implements ITheme {

    /**
     * Each group is created once per theme and returned by the final getters below, so changes
     * made through getColors() and the like edit this theme in place.
     */
    public final ThemeDimens dimens = new ThemeDimens();
    public final ThemeColors colors = new ThemeColors();
    public final ThemeFonts fonts = new ThemeFonts();
    public final ThemeDrawables drawables = new ThemeDrawables();

    @NonNull
    @Override
    public final ThemeDimens getDimens() {
        return dimens;
    }

    @NonNull
    @Override
    public final ThemeColors getColors() {
        return colors;
    }

    @NonNull
    @Override
    public final ThemeFonts getFonts() {
        return fonts;
    }

    @NonNull
    @Override
    public final ThemeDrawables getDrawables() {
        return drawables;
    }

    /**
     * An Integer is treated as a colour resource id and resolved through ContextCompat. If no app
     * context exists yet, the Integer is returned unchanged and so is used as a raw colour int.
     * Every other value goes through resolveColor.
     */
    @Override
    public final int getColor(Object value) {
        if (value instanceof Integer) {
            Context context = ConversationSDKProviderDelegate.getAppContext();
            if (context == null) {
                return (Integer) value;
            }
            return ContextCompat.getColor(context, (Integer) value);
        } else {
            return resolveColor(value);
        }
    }

    /**
     * Only strings that start with "#" are parsed; non-strings and null become an empty string and
     * give 0. Since 0 is also tryParseColor's failure result, any 0 is logged as an error.
     */
    public final int resolveColor(Object value) {
        String raw = value instanceof String ? (String) value : "";
        int color = 0;
        if (raw.startsWith("#")) {
            color = tryParseColor(raw);
        }
        if (color == 0) {
            ConversationLog.INSTANCE.e(getLogTag(), "getColor(" + value + ") error");
        }
        return color;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read; this maps that to
     * 0.
     */
    public final int tryParseColor(String raw) {
        try {
            return parseColorHex(raw);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int parseColorHex(String raw) {
        // Android reads 9-character colours as #AARRGGBB, so an alpha-last value is rotated first:
        // "#11223380" gives "11223380", which becomes "80112233" and is parsed as "#80112233".
        // Other lengths go to Color.parseColor as given.
        if (raw.indexOf("#") == 0 && raw.length() == 9) {  // #RRGGBBAA -> #AARRGGBB
            String rgbMain = raw.substring(1);
            String rgbAHex = rotateHexAlpha(rgbMain, 7);
            return Color.parseColor("#" + rgbAHex);
        }
        return Color.parseColor(raw);
    }

    /**
     * Float, Integer and Double become a Float; any other type, including Long and null, gives
     * null.
     */
    @Override
    public final Float getFloat(Object value) {
        if (value instanceof Float) {
            return (Float) value;
        }
        if (value instanceof Integer) {
            return ((Integer) value).floatValue();
        }
        if (value instanceof Double) {
            return ((Double) value).floatValue();
        }
        return null;
    }

    @Override
    public final Drawable getDrawable(Object value) {
        if (value instanceof Integer) {
            return ContextCompat.getDrawable(ConversationSDKProviderDelegate.getAppContext(), (Integer) value);
        }
        String raw = value instanceof String ? (String) value : "";
        Drawable d = null;
        if (raw.startsWith("@drawable/")) {
            String name = raw.substring(10);
            d = DrawableTintUtils.getDrawableByName(ConversationSDKProviderDelegate.getAppContext(), name);
        }
        return d;
    }

    @Override
    public final int getDrawableId(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        String raw = value instanceof String ? (String) value : "";
        if (raw.startsWith("@drawable/")) {
            String name = raw.substring(10);
            return DrawableTintUtils.getDrawableIdByName(ConversationSDKProviderDelegate.getAppContext(), name);
        }

        return 0;
    }

    /**
     * Only ready-made FontStyle objects pass. Strings are not converted, and anything else, null
     * included, is logged and returns null.
     */
    @Override
    public final FontStyle getFont(Object value) {
        if (value instanceof FontStyle) {
            return (FontStyle) value;
        }
        ConversationLog.INSTANCE.e(getLogTag(), "getFont(" + value + ") error");
        return null;
    }

    /**
     * Any Number, Integer or Double alike, goes to DpUtils.toPx as a float with the caller's
     * context. Other values leave f null and are logged as a warning, not an error.
     */
    @Override
    public final Float getPixelCount(Object value, Context context) {
        Float f = null;
        if (value instanceof Number) {
            f = DpUtils.toPx(context, ((Number) value).floatValue());
        }
        if (f == null) {
            ConversationLog.INSTANCE.w(getLogTag(), "ChatTheme.getPixelCount(" + value + ") error");
        }
        return f;
    }

    public abstract String getLogTag();

    /**
     * Moves everything from index alphaLen - 1 to the front. With alphaLen 7 and "RRGGBBAA", the
     * offset is 6, giving "AA" + "RRGGBB". The input needs at least alphaLen - 1 characters, or
     * substring throws.
     */
    public final String rotateHexAlpha(String hex, int alphaLen) {
        int offset=alphaLen-1;
        return hex.substring(offset) + hex.substring(0, offset);
    }
}
