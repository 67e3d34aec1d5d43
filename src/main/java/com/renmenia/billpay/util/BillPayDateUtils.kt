/*
 * Date helpers for bill pay: a map from frequency to label, display formatting for a Calendar, and
 * a search for a start date. getStartDate calls isAllowedDate on each day it steps over.
 * isAllowedDate rejects weekends and listed holidays and compares dates through toDateKey strings.
 * Holiday strings are read in the America/Los_Angeles time zone.
 */
package com.renmenia.billpay.util

import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.commonui.components.calendar.Holiday
import com.renmenia.greendotmobilesdk.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BillPayDateUtils {
    /**
     * linkedMapOf returns a LinkedHashMap, so iteration keeps this order, from one-time through
     * annually, even though the declared type is HashMap.
     */
    fun getFrequencyLabels(): HashMap<FrequencyTypeStatus, Int> {
        return linkedMapOf(
            FrequencyTypeStatus.FREQUENCY_ONE_TIME to StringRes.frequencyOneTime,
            FrequencyTypeStatus.FREQUENCY_WEEKLY to StringRes.frequencyWeekly,
            FrequencyTypeStatus.FREQUENCY_EVERY_TWO_WEEKS to StringRes.frequencyEveryTwoWeeks,
            FrequencyTypeStatus.FREQUENCY_EVERY_FOUR_WEEKS to StringRes.frequencyEveryFourWeeks,
            FrequencyTypeStatus.FREQUENCY_MONTHLY to StringRes.frequencyMonthly,
            FrequencyTypeStatus.FREQUENCY_EVERY_THREE_MONTHS to StringRes.frequencyEveryThreeMonths,
            FrequencyTypeStatus.FREQUENCY_EVERY_SIX_MONTHS to StringRes.frequencyEverySixMonths,
            FrequencyTypeStatus.FREQUENCY_ANNUALLY to StringRes.frequencyAnnually
        )
    }
    fun formatDisplayDate(calendar: Calendar?): String {
        calendar?.add(Calendar.DAY_OF_MONTH, 0)
        val date = calendar?.time
        // Format the date
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        // Going through a yyyy-MM-dd string drops the time of day before the output is formatted
        // as "MMM d, yyyy".
        val inputDateStr = inputFormat.format(date)
        val newFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
        // A parse failure returns an empty string, and a null parse result falls back to the
        // current date.
        return try {
            val parsedDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(inputDateStr) ?: Date()
            newFormat.format(parsedDate)
        } catch (_: Exception) {
            ""
        }
    }
    /**
     * The step count is 1 - maxIntervalBefore. For example, 3 gives -2, so the search walks back
     * two allowed days from today. A value of 1 gives 0, so the result is today. A value of 0
     * gives +1, so the search moves forward one allowed day.
     */
    fun getStartDate(maxIntervalBefore: Int, unwantedDateList: List<Holiday>?): Calendar {
        return if (unwantedDateList != null) {
            val calendarStart = Calendar.getInstance()
            // This array is empty, so isAllowedDate never applies its day-of-month filter here.
            val allowedDatesOfMonth: IntArray = intArrayOf()
            val rangeForSearch = 0 - maxIntervalBefore + 1

            var days = Math.abs(rangeForSearch)
            val isBefore: Boolean = rangeForSearch < 0
            var dateRange = calendarStart.clone() as Calendar
            if (days > 0) {
                val dayPin: Int = if (isBefore) {
                    -1
                } else {
                    1
                }
                // Each pass moves one calendar day, but only allowed days reduce the count, so
                // weekends and holidays are skipped over.
                while (days > 0) {
                    dateRange.add(Calendar.DAY_OF_MONTH, dayPin)
                    val isAllowed = isAllowedDate(
                        dateRange, allowedDatesOfMonth, unwantedDateList
                    )
                    if (isAllowed) {
                        days--
                    }
                }
            } else {
                // With a zero count, today is returned unchanged even if it is a weekend or a
                // holiday.
                dateRange = calendarStart
            }
            dateRange
        } else {
            // Without a holiday list this is plain calendar arithmetic, and weekends count as
            // days.
            val calendarStart = Calendar.getInstance()

            val days = 0 - maxIntervalBefore + 1
            calendarStart.add(Calendar.DAY_OF_MONTH, days)
            calendarStart
        }
    }
    /**
     * A date passes only if it is a weekday, is not a holiday, and, when needDays is non-empty,
     * its day of month is in needDays. The holiday set is rebuilt on every call.
     */
    fun isAllowedDate(
        date: Calendar,
        needDays: IntArray,
        unwantedDateList: List<Holiday>?
    ): Boolean {
        var allowed = true
        val weekDay = date[Calendar.DAY_OF_WEEK]
        allowed =
            allowed and (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY)

        val unwantDateMap: MutableSet<String> = HashSet()
        unwantedDateList?.forEach {
            // Each holiday is parsed in the Los Angeles zone and keyed from a Los Angeles
            // calendar. The date being tested is keyed in its own calendar's zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            sdf.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            sdf.parse(it.date)
            val timeZone = sdf.calendar.time;
            val cal = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"))
            cal.time = timeZone
            unwantDateMap.add(toDateKey(cal))
        }
        allowed = allowed and !unwantDateMap.contains(toDateKey(date))

        if (needDays.isNotEmpty()) {
            val dayOfMonth = date[Calendar.DAY_OF_MONTH]
            var allowedDay = false
            for (a in needDays) {
                if (dayOfMonth == a) {
                    allowedDay = true
                    break
                }
            }
            allowed = allowed and allowedDay
        }

        return allowed
    }

    /**
     * The month is the zero-based Calendar value and no field is padded, so January gives month 0.
     * The key is only useful for equality checks.
     */
    fun toDateKey(cal: Calendar): String =
        String.format(
            Locale.US,
            "%d-%d-%d",
            cal[Calendar.YEAR],
            cal[Calendar.MONTH],
            cal[Calendar.DAY_OF_MONTH]
        )
}
