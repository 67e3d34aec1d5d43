package qh

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.Observer
import theme.ThemeProvider

/** Gives the window the background colour of the theme chosen. */
class ThemeChangeHandler(private val activity: Activity) : Observer<ThemeProvider?> {
    override fun onChanged(value: ThemeProvider?) {
        val color = value?.getColor(value.themeGlobal?.color?.white) ?: return
        activity.window?.setBackgroundDrawable(ColorDrawable(color))
    }
}
