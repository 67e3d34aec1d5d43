package zm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.aldania.go2bank.R

/**
 * Date text for display, and the initials shown in place of an avatar.
 */
object DateFormatter {

    const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val DISPLAY_DATE_FORMAT = "MMM dd, yyyy"

    /** A gateway date ("2026-12-01" or with its time) written as [outputFormat]; text that does not parse comes back unchanged. */
    @JvmStatic
    fun format(date: String, outputFormat: String): String =
        formatDate(date, if (date.length > 10) SERVER_DATE_FORMAT else "yyyy-MM-dd", outputFormat)

    /**
     * Reads date with inputFormat (the gateway's ISO form by default, fractions and zone ignored)
     * and writes it as outputFormat. Text that does not parse comes back unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDate(
        date: String,
        inputFormat: String? = SERVER_DATE_FORMAT,
        outputFormat: String = DISPLAY_DATE_FORMAT
    ): String {
        val pattern = inputFormat ?: SERVER_DATE_FORMAT
        return try {
            val parser = SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            val parsed = parser.parse(date.take(pattern.replace("'", "").length)) ?: return date
            SimpleDateFormat(outputFormat, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(parsed)
        } catch (e: ParseException) {
            date
        } catch (e: IllegalArgumentException) {
            date
        }
    }

    /**
     * Reads [date] with [inputFormat] and writes it with [outputFormat], both in UTC; text that
     * does not parse comes back unchanged.
     */
    @JvmStatic
    fun convertDateFormat(date: String, inputFormat: String, outputFormat: String): String {
        val parsed = parseOrNull(date, inputFormat) ?: return date
        return SimpleDateFormat(outputFormat, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(parsed)
    }

    /** The time [date] names, read with [format] in UTC; the current time when it does not parse. */
    @JvmStatic
    fun parseToCalendar(date: String, format: String): Calendar =
        Calendar.getInstance().apply { parseOrNull(date, format)?.let { time = it } }

    private fun parseOrNull(date: String, format: String): Date? = try {
        SimpleDateFormat(format, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }.parse(date)
    } catch (e: ParseException) {
        null
    }

    /** First letter of each name, upper case; a missing name adds nothing. */
    @JvmStatic
    fun getInitials(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName?.trim()?.firstOrNull(), lastName?.trim()?.firstOrNull())
            .joinToString("") { it.uppercase() }

    /** A US state (or district/territory) as its two-letter postal code, e.g. "CA"; case does not matter. */
    @JvmStatic
    fun isStateValid(state: String?): Boolean = state?.trim()?.uppercase() in STATE_CODES

    /** A ZIP code: five digits, optionally a dash and four more ("12345", "12345-6789"). */
    @JvmStatic
    fun isZipValid(zip: String?): Boolean = zip != null && Regex("[0-9]{5}(-[0-9]{4})?").matches(zip.trim())

    val STATE_CODES = setOf(
        "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS",
        "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC",
        "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY",
        "AS", "GU", "MP", "PR", "VI"
    )

    /** An address of the form name@domain.tld (android.util.Patterns' rule). */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * An ATM PIN's check: whether it is valid, and the string to show under the field. Four digits,
     * not one digit repeated ("1111") and not a run up or down ("1234", "0987").
     */
    @JvmStatic
    fun check(pin: String): Pair<Boolean, Int> = when {
        pin.length < 4 || !pin.all { it.isDigit() } -> Pair(false, R.string.validation_pin_not_correct)
        pin.all { it == pin[0] } || pin in "01234567890" || pin.reversed() in "01234567890" ->
            Pair(false, R.string.validation_pin_format_error)
        else -> Pair(true, R.string.atm_pin_rule)
    }
}

/** The gateway's date (ISO form, with or without its time) written as [outputFormat]; text that does not parse comes back unchanged. */
fun String.formatDate(outputFormat: String): String = DateFormatter.format(this, outputFormat)
