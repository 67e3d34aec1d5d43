/*
 * Reads the gateway's UTC timestamps into a calendar to give their month or epoch milliseconds,
 * and reformats dates between patterns.
 */
package util

import java.util.Calendar
import java.util.TimeZone

/** The credit score's dates, the gateway's "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC). */
object DateUtils {
    private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Setting UTC keeps the parsed instant and makes get(MONTH) read it in UTC.
     */
    private fun calendar(date: String) = DateFormatter.parse(date, SERVER_FORMAT).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** [date]'s month, 0 (January) to 11. */
    fun getMonth(date: String): Int = calendar(date).get(Calendar.MONTH)

    fun formatDate(date: String, inputFormat: String, outputFormat: String): String = DateFormatter.reformat(date, inputFormat, outputFormat)

    fun toTimestamp(date: String): Long = calendar(date).timeInMillis
}
