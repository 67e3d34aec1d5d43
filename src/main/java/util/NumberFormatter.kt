package util

import java.text.NumberFormat
import java.util.Locale

/** Whole numbers for display, with thousands separators ("12,500"). */
object NumberFormatter {
    @JvmStatic
    fun format(value: Int): String = NumberFormat.getIntegerInstance(Locale.US).format(value)
}
