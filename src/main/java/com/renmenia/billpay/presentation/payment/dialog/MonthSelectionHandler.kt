/*
 * Runs when the calendar moves to a year. A non-empty cached list is applied straight to the
 * calendar view. A cached empty list only re-posts the year event. An uncached year starts a
 * repository fetch, and its handler fills the cache and then posts the event.
 */
package com.renmenia.billpay.presentation.payment.dialog

import com.renmenia.billpay.CalendarCache

/**
 * Shows the cached holidays of a year, or has the view model load them when none are cached.
 */
internal class MonthSelectionHandler(private val dialog: BillPayCalendarDialog) : (Int) -> Unit {

    override fun invoke(year: Int) {
        if (CalendarCache.daysCache.containsKey(year)) {
            val daysAfter = CalendarCache.daysCache[year]?.takeIf { it.isNotEmpty() }
            if (daysAfter != null) {
                with(dialog.binding.calendar) {
                    holidayCache[year] = daysAfter
                    markHolidays(daysAfter!!)
                    rebuildCalendar()
                }
                return
            }
        }
        with(dialog.viewModel) {
            if (CalendarCache.daysCache.containsKey(year)) {
                holidayYears.postValue(year)
            } else {
                launchCoroutine(
                    { HolidayFetchCoroutine(this@with, year).fetch() },
                    HolidayResponseHandler(year, this)
                )
            }
        }
    }
}
