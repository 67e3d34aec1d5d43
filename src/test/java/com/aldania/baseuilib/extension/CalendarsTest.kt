/*
 * Checks two calendar views under Robolectric by tapping the shown day cell that reads a given
 * number. LptCalendar is set up on March 2026; tapping 20 selects it and tells the listener, and
 * paging back from the first month stays put while paging forward works. ScheduleCalendar, with no
 * business-day rule, selects and delivers the tapped day.
 */
package com.aldania.baseuilib.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldania.go2bank.R
import com.renmenia.commonui.components.calendar.CalendarType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CalendarsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Calendar.set leaves the hour and minutes at the current time, and months are the zero-based
     * Calendar constants.
     */
    private fun day(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { set(year, month, day) }

    /**
     * Depth-first search for the first shown TextView whose text is exactly this; isShown skips
     * hidden cells, which is why each calendar is first attached with setContentView.
     */
    private fun View.cellShowing(text: String): TextView? {
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).cellShowing(text)?.let { return it }
        return null
    }

    @Test
    fun monthCalendarPicksTheTappedDayAndPagesForwardButNotBeforeItsFirstMonth() {
        val calendar = LptCalendar(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(calendar)
        LptCalendar.configure(calendar, day(2026, Calendar.MARCH, 10), intArrayOf(), -1L, true, CalendarType.CalenderTypeVault)
        val title = calendar.findViewById<TextView>(R.id.calendar_title)
        assertEquals("March 2026", title.text.toString())
        var heard: Calendar? = null
        calendar.setOnDateChangeListener(object : LptCalendar.OnDateChangeListener {
            override fun onDateChanged(calendar: LptCalendar?, date: Calendar?) { heard = date }
        })

        calendar.cellShowing("20")!!.performClick()
        assertEquals(20, calendar.selectedDate[Calendar.DAY_OF_MONTH])
        assertEquals(20, heard!![Calendar.DAY_OF_MONTH])

        // March 2026 is where the calendar was set up, so paging back is refused and the title
        // stays.
        calendar.findViewById<View>(R.id.previous_month).performClick()
        assertEquals("March 2026", title.text.toString())
        calendar.findViewById<View>(R.id.next_month).performClick()
        assertEquals("April 2026", title.text.toString())
    }

    @Test
    fun scheduleCalendarDeliversOnTheTappedDayWhenNoBusinessDaysAreNeeded() {
        val calendar = ScheduleCalendar(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(calendar)
        // The year comes from the clock, so the January date is always in the current year.
        val year = Calendar.getInstance()[Calendar.YEAR]
        ScheduleCalendar.populateDays(calendar, day(year, Calendar.JANUARY, 5), null, -1L)
        var heard: Calendar? = null
        calendar.setOnDateChangeListener(object : ScheduleCalendar.DateChangeListener {
            override fun onDateChanged(view: ScheduleCalendar, date: Calendar) { heard = date }
        })

        calendar.cellShowing("14")!!.performClick()
        assertEquals(14, calendar.selectedDate[Calendar.DAY_OF_MONTH])
        // With no business-day rule, the delivered date matches the tapped day.
        assertEquals(14, calendar.deliveredDate[Calendar.DAY_OF_MONTH])
        assertEquals(14, heard!![Calendar.DAY_OF_MONTH])
    }
}
