package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the gateway's rule calls carry them. */
object CalendarHelper {
    /** [date] as "MM/dd/yyyy". */
    fun toValueString(date: Date): String = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date)
}
