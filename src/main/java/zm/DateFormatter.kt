package zm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date text for display, and the initials shown in place of an avatar.
 */
object DateFormatter {

    const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val DISPLAY_DATE_FORMAT = "MMM dd, yyyy"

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

    /** First letter of each name, upper case; a missing name adds nothing. */
    @JvmStatic
    fun getInitials(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName?.trim()?.firstOrNull(), lastName?.trim()?.firstOrNull())
            .joinToString("") { it.uppercase() }
}
