package util

/** Day counts as the pages say them. */
object DateFormatter {
    /** 1 gives "1 business day", 3 gives "3 business days". */
    fun formatDays(days: Int): String = if (days == 1) "1 business day" else "$days business days"

    /** [date], written in [inputFormat], written in [outputFormat]; a date that does not read is given back as it is. */
    fun convertDate(date: String, outputFormat: String, inputFormat: String): String = try {
        val read = java.text.SimpleDateFormat(inputFormat, java.util.Locale.US).parse(date)
        java.text.SimpleDateFormat(outputFormat, java.util.Locale.US).format(read!!)
    } catch (e: java.text.ParseException) {
        date
    }
}
