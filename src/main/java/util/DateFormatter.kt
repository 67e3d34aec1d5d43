package util

/** Day counts as the pages say them; dates from one form into another. */
object DateFormatter {
    /** When a link was last tapped (taps within half a second of it are ignored). */
    var lastClickTime = 0L

    /** 1 gives "1 business day", 3 gives "3 business days". */
    fun formatDays(days: Int): String = if (days == 1) "1 business day" else "$days business days"

    /** [date] read with [inputFormat], written with [outputFormat] (UTC); text that does not parse comes back unchanged. */
    fun reformat(date: String, inputFormat: String, outputFormat: String): String =
        zm.DateFormatter.convertDateFormat(date, inputFormat, outputFormat)

    /** [date] read with [format] as a calendar day. */
    fun parse(date: String, format: String): java.util.Calendar = zm.DateFormatter.parseToCalendar(date, format)

    /** [date] read with [inputFormat], written with [outputFormat] (the landing's order of the formats). */
    fun convertDate(date: String, outputFormat: String, inputFormat: String): String = reformat(date, inputFormat, outputFormat)
}
