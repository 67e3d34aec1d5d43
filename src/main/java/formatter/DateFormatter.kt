package formatter

/** Day counts as the payee pages say them. */
object DateFormatter {
    fun formatDays(days: Int): String = util.DateFormatter.formatDays(days)
}
