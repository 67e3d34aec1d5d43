/*
 * Copies a year's cached holidays into the dialog's calendar view, marks those days and rebuilds
 * the view. A missing or empty cache entry leaves the calendar unchanged.
 */
package com.renmenia.billpay.presentation.payment.dialog

import com.renmenia.billpay.CalendarCache

internal class CachedMonthApplier(private val dialog: BillPayCalendarDialog) : (Int) -> Unit {

    override fun invoke(year: Int) {
        val daysAfter = CalendarCache.daysCache[year]?.takeIf { it.isNotEmpty() } ?: return
        with(dialog.binding.calendar) {
            holidayCache[year] = daysAfter
            markHolidays(daysAfter)
            rebuildCalendar()
        }
    }
}
