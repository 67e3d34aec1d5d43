package com.renmenia.core.extentions

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses a date-time string (UTC) and returns a human-readable relative date.
 * Converts the parsed UTC time to the device's local timezone before performing all
 * date/time comparisons and formatting.
 *
 * Examples:
 * - "Today 1:05 PM"
 * - "Yesterday 1:05 PM"
 * - otherwise the local date formatted with [outFormat]
 * ---
 * Parameters:
 * @param dateTime date-time string in UTC.
 * @param useRelativeDays When true, displays relative labels for Today and Yesterday.
 * @param resourceFormat Input date-time pattern for parsing (default: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").
 * @param outFormat Output pattern for dates outside today/yesterday (default: "MMMM d, yyyy").
 *
 * @return Formatted date-time string in local timezone, null if the local date string cannot be
 * re-parsed, or [dateTime] unchanged if parsing throws a [ParseException].
 */
fun formatRelativeDateTime(
    dateTime: String,
    useRelativeDays: Boolean,
    resourceFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    outFormat: String = "MMMM d, yyyy"
): String? {
    try {
        // Parse as UTC
        val inFormat = SimpleDateFormat(resourceFormat, Locale.US)
        // 'Z' is a quoted literal and is never parsed as a zone, so UTC must be set here.
        inFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Unparseable input throws ParseException, and the catch returns dateTime unchanged.
        val resDate = inFormat.parse(dateTime) ?: Date()

        // inst is the exact UTC moment
        val inst = resDate.time

        // convert *display calendar* to local timezone
        inFormat.timeZone = TimeZone.getDefault()

        // asLocalStr is local wall-clock time still ending in a literal Z. The outFormat path
        // below re-parses it.
        val asLocalStr = inFormat.format(Date(inst)) // this string is in local timezone
        val localDate = inFormat.parse(asLocalStr) ?: Date()

        // Holds the current local date; it is moved back one day for the Yesterday check.
        val reminder = Calendar.getInstance() // todayLocal
        val cal = Calendar.getInstance() // now we use local timezone
        cal.timeInMillis = localDate.time

        // Format (e.g. 1:05 PM)
        val time = SimpleDateFormat("h:mm a", Locale.US).apply {
            timeZone = TimeZone.getDefault()
        }

        if (useRelativeDays) {
            // Year and day-of-year are both compared, so the same date in another year is not
            // "Today".
            if (reminder.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && reminder.get(Calendar.DAY_OF_YEAR) == cal.get(
                    Calendar.DAY_OF_YEAR
                )
            ) {
                // "Today 1:05 PM"
                return "Today ${time.format(Date(localDate.time))}".normalizeDisplay()
            }
            // check yesterday
            reminder.add(Calendar.DAY_OF_YEAR, -1)
            // Stepping back from Jan 1 rolls to Dec 31 of the previous year, so the year
            // comparison still holds.
            if (reminder.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && reminder.get(Calendar.DAY_OF_YEAR) == cal.get(
                    Calendar.DAY_OF_YEAR
                )
            ) {
                // Yesterday 1:05 PM
                return "Yesterday ${time.format(Date(localDate.time))}".normalizeDisplay()
            }
        }
        // format the local date string with outFormat
        val date = parseDate(asLocalStr, resourceFormat, false)?.formatDateWithPattern(
            outFormat
        )
        // Null when parseDate cannot read asLocalStr.
        return date?.normalizeDisplay()
    } catch (e: ParseException) {
        e.printStackTrace()
        return dateTime
    }
}

/**
 * Formats a [Date] into a medium-style string using `DateFormat.MEDIUM`.
 *
 * Example output: abbreviated month, day and year.
 *
 * @return A formatted date string in `DateFormat.MEDIUM` format.
 */
fun Date.formatMediumDate(): String {
    val mediumDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US)
    return mediumDateFormat.format(this)
}

/**
 * Formats the current [Date] into a string based on the specified pattern.
 *
 * @param format The date pattern to use for formatting.
 * @return A formatted date string based on the specified pattern.
 */
fun Date.formatDateWithPattern(format: String): String {
    val formatCal = Calendar.getInstance()
    formatCal.time = this
    val sdf = SimpleDateFormat(format, Locale.US)
    // Formats in the device's default timezone.
    sdf.timeZone = formatCal.timeZone
    return sdf.format(
        formatCal.time
    )
}

/**
 * Returns the first day of the current month at 00:00:00.000 in the device's local timezone.
 *
 * @return [Date] representing the beginning of the current month in local time.
 */
fun startOfToday(): Date {
    val cal = Calendar.getInstance()
    // The month's minimum day is 1, so the result is midnight on the first of the current month.
    cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.time
}

fun String.formatIsoTimestamp(): String? {
    // Relative labels are on: "Today" and "Yesterday" replace the date.
    return formatRelativeDateTime(
        this,
        true,
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "MMMM d, yyyy"
    )
}
