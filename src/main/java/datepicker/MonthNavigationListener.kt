package datepicker

import android.view.View
import com.aldania.baseuilib.extension.LptCalendar

/**
 * A calendar's month arrows: [direction] 0 shows the month before (never before the calendar's
 * first month), 1 the month after.
 */
class MonthNavigationListener(private val calendar: LptCalendar, private val direction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (direction == 0) {
            if (calendar.isInitialMonth) return
            if (calendar.displayMonth == 0) {
                calendar.displayMonth = 11
                calendar.displayYear--
            } else {
                calendar.displayMonth--
            }
        } else {
            if (calendar.displayMonth == 11) {
                calendar.displayMonth = 0
                calendar.displayYear++
            } else {
                calendar.displayMonth++
            }
        }
        calendar.updateDays()
    }
}
