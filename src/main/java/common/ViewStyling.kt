package common

import android.widget.TextView
import com.aldania.themelib.model.base.GlobalFont
import theme.FontUtils
import theme.ThemeManager

/** The theme's fonts and colours on views built in code. */
object ViewStyling {
    fun setFont(view: TextView, font: GlobalFont?) = FontUtils.applyFont(view, font)

    /** The theme's colour named [color]; an unknown name leaves the view's colour. */
    fun setTextColor(view: TextView, color: String?) {
        ThemeManager.current()?.getColor(color)?.let { view.setTextColor(it) }
    }
}
