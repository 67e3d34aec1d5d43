/*
 * Turns a holidays response into calendar Holiday objects and stores them in the shared cache
 * under the year. It then posts the year so observers can apply the holidays.
 */
package com.renmenia.billpay.presentation.payment.dialog

import com.renmenia.billpay.CalendarCache
import com.renmenia.commonapi.domain.model.billpay.BillPayHolidaysResponse
import com.renmenia.commonui.components.calendar.Holiday
import java.util.ArrayList

internal class HolidayResponseHandler(private val year: Int, private val viewModel: BillPayCalendarViewModel) : (BillPayHolidaysResponse) -> Unit {

    override fun invoke(holidays: BillPayHolidaysResponse) {
        val holidaysList = ArrayList<Holiday>()
        for (h in holidays.holidayCalendar) {
            holidaysList.add(Holiday(h.date, h.name))
        }
        CalendarCache.daysCache[year] = holidaysList
        // The year is posted only after the cache write, so any observer that reads the cache for
        // this year finds the new list.
        viewModel.holidayYears.postValue(year)
    }
}
