package branding

import androidx.lifecycle.LiveData
import theme.ThemeManager
import theme.ThemeProvider

/** The brand's look: the theme the app shows, each time it changes. */
object Affiliate {
    val brandChanges: LiveData<ThemeProvider?> get() = ThemeManager.currentTheme
}
