package listeners

import android.view.View
import com.aldania.baseuilib.extension.LptCalendar
import com.aldania.baseuilib.extension.ScheduleCalendar
import java.util.Calendar

/**
 * The click listeners of the app's views, one case a view: [which] names the case, [host] is the
 * view and [item] the part of it clicked. A calendar day that can be picked becomes the calendar's
 * selected date, and the calendar's listener hears of it.
 */
class ClickListener @JvmOverloads constructor(
    private val which: Int,
    private val host: Any,
    private val item: Any? = null
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            6 -> {
                val calendar = host as LptCalendar
                val cell = item as LptCalendar.DayCell
                if (!cell.enabled) return
                calendar.setSelected(Calendar.getInstance().apply { set(cell.year, cell.month, cell.day) })
                calendar.dateChangeListener?.onDateChanged(calendar, calendar.selectedDate)
            }
            8 -> {
                val calendar = host as ScheduleCalendar
                val day = item as ScheduleCalendar.Day
                if (!day.enabled) return
                calendar.setSelected(Calendar.getInstance().apply { set(day.year, day.month, day.dayOfMonth) })
                calendar.dateChangeListener?.onDateChanged(calendar, calendar.selectedDate)
            }
        }
    }
}
