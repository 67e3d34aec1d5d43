package theme

import android.util.TypedValue
import android.widget.TextView
import com.aldania.themelib.model.base.GlobalFont

/** Theme fonts on text views. */
object FontUtils {
    /** Gives [view] the typeface and size of the current theme's [font]; without either, nothing changes. */
    @JvmStatic
    fun applyFont(view: TextView, font: GlobalFont?) {
        val spec = ThemeManager.currentTheme()?.getFont(font) ?: return
        view.typeface = spec.typeface
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, spec.size)
    }
}
