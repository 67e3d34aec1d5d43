package theme

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.aldania.themelib.model.ThemeGlobal
import com.aldania.themelib.model.base.GlobalFont
import com.renmenia.theme.ApplicationProvider
import com.renmenia.theme.model.FontSpec
import com.renmenia.theme.utils.ThemeUtils

/**
 * One app theme as the theme file describes it: its id ("go2bank_light") and its global style
 * (colours, fonts, dimens). Pages bind to it and turn its values into colours, typefaces and
 * pixels through [getColor], [getFont] and [toPixel].
 */
open class ThemeProvider(
    @JvmField val id: String? = null,
    @JvmField val themeGlobal: ThemeGlobal? = null,
    /** The theme's account section (the account pages' images). */
    @JvmField val account: AccountTheme? = null,
    /** The theme's account menu: its sections and rows. */
    @JvmField val menu: com.aldania.themelib.model.ThemeMenu? = null,
    /** The theme's challenges section (tiles, progress bars). */
    @JvmField val challenges: com.aldania.themelib.model.ThemeChallenges? = null
) {
    /** The same global style, under the name some pages use. */
    @JvmField
    @Transient
    val global: ThemeGlobal? = themeGlobal

    fun getThemeGlobal(): ThemeGlobal? = themeGlobal
    fun themeGlobal(): ThemeGlobal? = themeGlobal
    fun globalTheme(): ThemeGlobal? = themeGlobal
    fun getGlobal(): ThemeGlobal? = themeGlobal
    fun currentTheme(): ThemeGlobal? = themeGlobal
    fun theme(): ThemeGlobal? = themeGlobal
    fun getThemeChallenges(): com.aldania.themelib.model.ThemeChallenges? = challenges

    /** A theme colour ("#RRGGBB" or "#RRGGBBAA") as a colour int; null when absent or unreadable. */
    fun getColor(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        // "#RRGGBBAA" in the theme file is "#AARRGGBB" for Android
        val argb = if (color.length == 9 && color.startsWith("#")) "#" + color.substring(7, 9) + color.substring(1, 7) else color
        return try {
            Color.parseColor(argb)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The typeface (family and weight of the theme font) and its size in pixels; null without a family. */
    fun getFont(font: GlobalFont?): FontSpec? {
        val context: Context = ApplicationProvider.getApplication() ?: return null
        val family = font?.family ?: return null
        val style = when (font.weight?.lowercase()) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            "bold-italic" -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        val sizePx = toPixel(font.size ?: 0)
        // the app's own font files first; a family the app does not ship comes from the system
        return ThemeUtils.loadTypeface(context, family, font.weight ?: "normal", sizePx.toInt())
            ?: FontSpec(Typeface.create(family, style), sizePx)
    }

    /** A theme dimension in dp as pixels on this device; null when the theme has none. */
    fun dimension(dp: Number?): Float? = dp?.let { toPixel(it) }

    /** A theme dimension in dp as pixels on this device. */
    fun toPixel(dp: Number?): Float {
        val context: Context = ApplicationProvider.getApplication() ?: return 0f
        return (dp?.toFloat() ?: 0f) * context.resources.displayMetrics.density
    }
}
