package date

/** Dates of a payment (yyyy-MM-dd, as sent) as the result page shows them: "Dec 18, 2026". */
object DateFormatter {
    fun formatDate(date: String): String = zm.DateFormatter.formatDate(date, "yyyy-MM-dd", "MMM dd, yyyy")
}
