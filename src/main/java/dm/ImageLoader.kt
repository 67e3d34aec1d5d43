package dm

import android.content.Context
import theme.ThemeManager
import theme.ThemeProvider

/** Images a view takes from the app's theme: [themeProvider] is the theme shown now. */
class ImageLoader(private val context: Context) {
    val themeProvider: ThemeProvider?
        get() = ThemeManager.currentTheme.value
}
