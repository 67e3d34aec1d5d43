package qh

import androidx.lifecycle.Observer
import theme.ThemeManager
import theme.ThemeProvider
import xm.AppSession

/** Once the theme file is read: shows the theme of the session, else the file's first one. */
object ThemeDefaultHandler : Observer<List<ThemeProvider>> {
    override fun onChanged(value: List<ThemeProvider>) {
        if (value.isEmpty()) return
        ThemeManager.selectTheme(AppSession.getInstance().currentThemeName())
    }
}
