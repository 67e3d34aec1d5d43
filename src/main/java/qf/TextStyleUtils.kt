package qf

import android.util.TypedValue
import android.widget.TextView
import com.aldania.themelib.model.base.GlobalFont
import theme.ThemeManager

/** Theme fonts and dimensions applied to text views made in code. */
object TextStyleUtils {
    /** The theme font's typeface and size; a font the theme does not give leaves the view as it is. */
    @JvmStatic
    fun applyFont(textView: TextView, font: GlobalFont?) {
        val spec = ThemeManager.instance.theme?.getFont(font) ?: return
        textView.typeface = spec.typeface
        if (spec.size > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spec.size)
    }

    /** Padding in dp (top, bottom, start, end); a missing value is 0. */
    @JvmStatic
    fun applyPadding(textView: TextView, top: Number?, bottom: Number?, start: Number?, end: Number?) {
        val density = textView.resources.displayMetrics.density
        fun px(dp: Number?) = ((dp?.toFloat() ?: 0f) * density).toInt()
        textView.setPaddingRelative(px(start), px(top), px(end), px(bottom))
    }
}
