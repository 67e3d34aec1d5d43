package util

/** Day counts as the pages say them. */
object DateFormatter {
    /** 1 gives "1 business day", 3 gives "3 business days". */
    fun formatDays(days: Int): String = if (days == 1) "1 business day" else "$days business days"
}
