package colors

import android.graphics.Color

/** Colour texts of the theme ("#RRGGBB") as colour ints. */
object ColorUtils {
    fun parseColor(color: String): Int = Color.parseColor(color)
}
