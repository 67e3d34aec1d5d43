package themeable

import theme.ThemeProvider

/** A view that restyles itself when the app's theme changes. */
interface ThemeAware {
    /** The theme change a view is told about: the theme now shown. */
    class ThemeUpdate(val theme: ThemeProvider?)

    fun applyTheme(update: ThemeUpdate)
}
