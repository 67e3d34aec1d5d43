package buttons

import com.aldania.themelib.model.base.GlobalFont
import theme.ThemeManager

/**
 * The outline button's look in the current theme: a primary-coloured outline and text, a grey
 * outline and text while disabled, the emphasised medium text font. Colours and font are null where
 * no theme is loaded; the outline's corner radius and width are in dp.
 */
object OutlineButtonAttrs {
    private val global get() = ThemeManager.currentTheme()?.getThemeGlobal()

    val primaryColor: String? get() = global?.color?.primary
    val textColor: String? get() = global?.color?.primary
    val strokeColor: String? get() = global?.color?.grey7
    val disabledTextColor: String? get() = global?.color?.grey8
    val font: GlobalFont? get() = global?.font?.mediumTextEmphasis

    const val cornerRadius = 24f
    const val strokeWidth = 1f
}
