package baseuibindings;

import android.util.TypedValue;
import android.widget.TextView;

import com.aldania.themelib.model.ThemeGlobal;
import com.aldania.themelib.model.base.Colors;
import com.aldania.themelib.model.base.Fonts;
import com.aldania.themelib.model.base.GlobalFont;
import com.renmenia.theme.model.FontSpec;

import theme.ThemeProvider;

/**
 * What the binding expressions of the baseuilib layouts do with the theme: a text view gets the
 * theme's text colour (primary = the theme's black, secondary = its grey10) and one of its named
 * fonts. Without a theme, or for a value the theme leaves out, the view keeps what it has.
 */
public final class ThemedViews {
    public static final int TITLE = 0;
    public static final int REGULAR = 1;
    public static final int REGULAR_EMPHASIS = 2;
    public static final int SMALL = 3;

    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;
    public static final int LINK = 2;

    private ThemedViews() {
    }

    public static void text(TextView view, ThemeProvider theme, int font, int color) {
        if (view == null || theme == null) return;
        ThemeGlobal global = theme.getThemeGlobal();
        if (global == null) return;
        Colors colors = global.getColor();
        if (colors != null) {
            String value = color == PRIMARY ? colors.getBlack() : color == LINK ? colors.getLinkText() : colors.getGrey10();
            Integer colorInt = theme.getColor(value);
            if (colorInt != null) view.setTextColor(colorInt);
        }
        Fonts fonts = global.getFont();
        if (fonts != null) {
            GlobalFont named = font == TITLE ? fonts.getMediumTitleEmphasis()
                    : font == REGULAR_EMPHASIS ? fonts.getRegularTextEmphasis()
                    : font == SMALL ? fonts.getSmallText() : fonts.getRegularText();
            FontSpec spec = theme.getFont(named);
            if (spec != null) {
                view.setTypeface(spec.getTypeface());
                if (spec.getSize() > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, spec.getSize());
            }
        }
    }
}
