package graphics

import androidx.core.graphics.ColorUtils

/**
 * A colour with another alpha (0-255), e.g. a disabled look.
 */
object ColorAlphaUtils {
    @JvmStatic
    fun setAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha.coerceIn(0, 255))
}
