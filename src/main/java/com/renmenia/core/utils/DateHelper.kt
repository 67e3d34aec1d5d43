package com.renmenia.core.utils

import android.util.Log
import com.renmenia.core.extentions.toDisplayText
import com.renmenia.core.logger.GDLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Collection of date operations used in app
 */
object DateHelper {

    // @formatter:off
    /**
     * get formatted [dateTime] request format describe by [resourceFormat] and convert in [outFormat]
     * @param dateTime date for change format
     * @param isDateSplit when set, dates of today and yesterday are shown as "Today" or "Yesterday" with the time
     * @param resourceFormat resource format source date
     * @param outFormat result format
     * @return string with result format
     */
    fun formatRelativeDateTime(
            dateTime: String,
            isDateSplit: Boolean = true,
            resourceFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            outFormat: String = "MMMM d, yyyy"): String? {
        var formattedDate: String? = null
        val todayDate = Calendar.getInstance()
        val thatDate: Calendar

        try {
            // Parsing with UTC turns the string into an instant. Formatting it in the device zone
            // gives local wall-clock text in the same pattern.
            val parsedDate = SimpleDateFormat(resourceFormat)
            parsedDate.timeZone = TimeZone.getTimeZone("UTC")
            // A null parse result falls back to the current time.
            val date = parsedDate.parse(dateTime) ?: Date()
            val msTime = date.time

            parsedDate.timeZone = TimeZone.getDefault()
            val dateStringLocal = parsedDate.format(Date(msTime))
            val dateAsMsLocal = parsedDate.parse(dateStringLocal) ?: Date()

            thatDate = Calendar.getInstance()
            thatDate.time = Date(dateAsMsLocal.time)

            // 12-hour time with marker, e.g. 14:05 becomes "2:05 PM".
            val timeFormatter = SimpleDateFormat("h:mm a")
            timeFormatter.timeZone = TimeZone.getDefault()

            if (isDateSplit) {
                // "Today" means the same local calendar year and day, not the last 24 hours.
                if (todayDate.get(Calendar.YEAR) == thatDate.get(Calendar.YEAR) && todayDate.get(Calendar.DAY_OF_YEAR) == thatDate.get(Calendar.DAY_OF_YEAR)) {
                    return toDisplayText("Today " + timeFormatter.format(Date(dateAsMsLocal.time)))
                }

                // Stepping back one day crosses year boundaries, so on the first day of a year,
                // yesterday is the last day of the previous year.
                todayDate.add(Calendar.DAY_OF_YEAR, -1)
                if (todayDate.get(Calendar.YEAR) == thatDate.get(Calendar.YEAR) && todayDate.get(Calendar.DAY_OF_YEAR) == thatDate.get(Calendar.DAY_OF_YEAR)) {
                    return toDisplayText("Yesterday " + timeFormatter.format(Date(dateAsMsLocal.time)))
                }
            }

            formattedDate = reformatDate(dateStringLocal, outFormat, resourceFormat)
            // reformatDate signals failure with an empty string, so the default input pattern is
            // tried once more.
            return toDisplayText(if (formattedDate == "") reformatDate(dateStringLocal, outFormat, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") else formattedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // On a parse failure the raw input is returned unchanged.
        return dateTime
    }

    /**
     * A gateway date (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') in [outFormat], or in the default "MMMM d, yyyy" when
     * [outFormat] is null; never "Today" or "Yesterday".
     */
    fun formatDateWithDefaults(date: String, outFormat: String?): String? =
        formatRelativeDateTime(date, false, outFormat = outFormat ?: "MMMM d, yyyy")

    /**
     * get formatted [cal] describe by [format]
     * @param cal date for change format
     * @param format result format
     * @return string with result format
     */
    fun formatCalendar(cal: Calendar, format: String): String {
        val timeZone = cal.timeZone
        val formatter = SimpleDateFormat(format, Locale.US)
        // Formats in the calendar's own zone rather than the device zone.
        formatter.timeZone = timeZone
        return formatter.format(cal.time)
    }

    /**
     * Checks whether [constructedDate] is after [currentDate], both given in [format]
     * @return false when a date can't be parsed
     */
    fun isDateAfter(constructedDate: String?, currentDate: String?, format: String): Boolean {
        var result = false
        val formatter = SimpleDateFormat(format)
        try {
            val constDate = formatter.parse(constructedDate)
            val curDate = formatter.parse(currentDate)
            // Strictly after; equal dates give false.
            result = constDate.after(curDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * get instance of [Calendar].[Field] specific by [resource] in [format]
     * @param resource date as String
     * @param format given resource format
     * @return instance of requested field of the date
     */
    fun getDateField(resource: String, format: String, field: Int): Int {
        var result = 0
        val formatter = SimpleDateFormat(format, Locale.US)
        val date = try {
            formatter.parse(resource)
        } catch (e: Exception) {
            val message: String? = DateHelper::class.java.simpleName + " --> " + "getSectionTimeFromString error: " + e.message
            val extra = arrayOf<Any>()
            // Logs only when the logger level's ordinal is at least 1. Formatting errors in the
            // log call are swallowed.
            if (GDLogger.logLevel.ordinal >= 1 && message != null) {
                try {
                    Log.e("GDLogger", String.format(message, extra))
                } catch (formatError: Exception) {
                    print("Logger Error")
                }
            }
            // On failure the result stays 0, the same as a real field value of 0.
            null
        }

        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The field is read in the device zone, since the Calendar uses the default zone.
            result = calendar.get(field) // Example: Calendar.HOUR
        }

        return result
    }

    /**
     * convert date [resource] with specific [format] in Time in MSec
     * @param resource date as String
     * @param format given resource format
     * @return requested time in MSec
     */
    fun getTimeInMillis(resource: String, format: String): Long {
        var result: Long = 0
        val formatter = SimpleDateFormat(format, Locale.US)

        val date = try {
            formatter.parse(resource)
        } catch (e: Exception) {
            val message: String? = DateHelper::class.java.simpleName + " --> " + "getTimeMSFromString error: " + e.message
            val extra = arrayOf<Any>()
            if (GDLogger.logLevel.ordinal >= 1 && message != null) {
                try {
                    Log.e("GDLogger", String.format(message, extra))
                } catch (formatError: Exception) {
                    print("Logger Error")
                }
            }
            null
        }

        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // 0 is returned both on parse failure and for the epoch itself.
            result = calendar.timeInMillis
        }

        return result
    }

    /**
     * @return Calendar with local TimeZone passed from UTC string date
     */
    fun toLocalCalendar(dateTime: String, sourceFormat: String): Calendar {
        // If anything fails, the calendar still holds the current time.
        val dateAsCalendar = Calendar.getInstance()// for local Calendar

        try {
            // convert in Date
            val parsedDate = SimpleDateFormat(sourceFormat, Locale.US)
            parsedDate.timeZone = TimeZone.getTimeZone("UTC")
            val date = parsedDate.parse(dateTime) ?: Date()
            val msTime = date.time

            // convert to local time string
            parsedDate.timeZone = TimeZone.getDefault()
            val dateStringLocal = parsedDate.format(Date(msTime))

            // convert to Date
            val dateAsMsLocal = parsedDate.parse(dateStringLocal) ?: Date()

            // set Calendar
            dateAsCalendar.time = Date(dateAsMsLocal.time)
        } catch (e: Exception) {
            GDLogger.error(DateHelper::class.java.simpleName + " --> " + "getLocalCalendarFromString error: ${e.message}")
        }

        return dateAsCalendar
    }

    /**
     * reformat input String [date] from [fromFormat] to [toFormat]
     */
    fun reformatDate(date: String, toFormat: String, fromFormat: String): String {
        val formatter = SimpleDateFormat(toFormat, Locale.US)
        try {
            val fromFormatter = SimpleDateFormat(fromFormat, Locale.US)
            val value = fromFormatter.parse(date)
            // A null parse result falls back to the current time.
            return formatter.format(value ?: Date())
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * formatting input String month [number] as MM to the format which will be specified in [format]: "MMMM"
     */
    fun formatMonthNumber(number: String, format: String): String {
        val input = SimpleDateFormat("MM", Locale.US)
        var res: Date? = null
        try {
            // "MM" reads the month number, so "03" formatted with "MMMM" gives "March".
            // Unparseable input yields an empty string.
            res = input.parse(number)
        } catch (e: Exception) {
            GDLogger.error(DateHelper::class.java.simpleName + " --> " + "formatNumberToMonth error: " + e.message)
        }

        val result = SimpleDateFormat(format, Locale.US)

        return if (res != null) result.format(res) ?: ""
        else ""
    }

    /**
     * Converts a UTC date string to a local date string
     *
     * @param dateStr          date string
     * @param utcTimePatten    format of the date string
     * @param localTimePatten  format of the result
     * @return formatted date string. Empty if string is empty or blank, the input if it can't be parsed
     */
    fun convertUtcToLocal(dateStr: String?, utcTimePatten: String, localTimePatten: String): String {
        if (dateStr.isNullOrBlank()) return ""

        // parse the date as UTC
        val inputFormat = SimpleDateFormat(utcTimePatten)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = try {
            inputFormat.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            return dateStr
        }

        val sdf = SimpleDateFormat(localTimePatten, Locale.US)
        sdf.timeZone = TimeZone.getDefault()
        // The same instant is shown in the device zone, so the day can differ from the UTC day.
        return sdf.format(date.time)
    }

    fun toShortLocalDate(dateStr: String?) = convertUtcToLocal(dateStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM/dd/yy")
}
