/*
 * Resolves Object tokens to concrete values: an int color, a Float, a FontStyle, a pixel count
 * that needs a Context, or a drawable as an object or an id. The four group getters are declared
 * non-null.
 */
package com.aldania.conversationsdk.theme.iface;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeDrawables;
import app.text.ThemeFonts;

public interface ITheme {
    int getColor(Object token);

    Float getFloat(Object token);

    FontStyle getFont(Object token);

    Float getPixelCount(Object token, Context context);

    Drawable getDrawable(Object token);

    int getDrawableId(Object token);

    @NonNull
    ThemeColors getColors();

    @NonNull
    ThemeFonts getFonts();

    @NonNull
    ThemeDrawables getDrawables();

    @NonNull
    ThemeDimens getDimens();
}
