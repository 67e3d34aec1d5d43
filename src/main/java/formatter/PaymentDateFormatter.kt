package formatter

/** A payment's dates: the gateway's (yyyy-MM-dd, with or without its time) and the pages' (MM/dd/yyyy). */
object PaymentDateFormatter {
    fun formatForDisplay(date: String?): String =
        if (date.isNullOrEmpty()) "" else zm.DateFormatter.formatDate(date.take(10), "yyyy-MM-dd", "MM/dd/yyyy")

    fun formatForRequest(date: String): String = zm.DateFormatter.convertDateFormat(date, "MM/dd/yyyy", "yyyy-MM-dd")
}
