package buttons

import com.aldania.themelib.model.base.GlobalFont
import theme.ThemeManager

/**
 * The primary button's look in the current theme: its fill is the theme's primary colour, its text
 * white, its font the emphasised medium text. Null where no theme is loaded.
 */
object PrimaryButtonAttrs {
    private val global get() = ThemeManager.currentTheme()?.getThemeGlobal()

    val primaryColor: String? get() = global?.color?.primary
    val textColor: String? get() = global?.color?.white
    val disabledTextColor: String? get() = global?.color?.white
    val font: GlobalFont? get() = global?.font?.mediumTextEmphasis
}
