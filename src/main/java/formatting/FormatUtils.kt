package formatting

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import money.Money

/** Amounts and dates as the rule pages show them. */
object FormatUtils {
    /** "$1,234.50"; no amount gives "$0.00". */
    fun formatMoney(amount: Money?): String = "$" + zm.MoneyFormatter.format(amount?.value ?: java.math.BigDecimal.ZERO)

    /** [calendar]'s moment in [pattern], in the calendar's own time zone. */
    fun formatCalendar(calendar: Calendar, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)
}
