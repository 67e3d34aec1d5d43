/*
 * Shows a calendar grid of day cells and tracks a selected date plus a delivery date placed a
 * number of business days after it. populateDays resets the settings, applies the selection, then
 * creates one Day per cell from January 1 to 31 of the current year and keys each in days by
 * toDateKey. Each Day reads the outer selectedDate and deliveredDate when built to choose its
 * flags and look, and writes its own date back into them when marked selected or delivered.
 * setSelected clears the old marks, moves both dates, marks the new cells and refreshes every Day.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.aldania.go2bank.R
import listeners.ClickListener
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Schedule Calendar layout.
 *
 *
 * R.layout.item_calendar_month_schedule
 */
class ScheduleCalendar : LinearLayout {
    /**
     * Callback type taking the calendar view and a date; an instance is held in
     * dateChangeListener.
     */
    interface DateChangeListener {
        fun onDateChanged(view: ScheduleCalendar, date: Calendar)
    }

    /**
     * Delegates with a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, attrs, defStyle, 0) {
    }

    /**
     * Inflates the month layout as children of this view, so the week rows and day cells that
     * populateDays looks up by id live inside it.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, 0) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.item_calendar_month_schedule, this, true)
    }

    /**
     * Number of business days between the selected date and the delivered date.
     */
    var selectableDayCount: Int = 0

    var mStartDate: Calendar? = null

    var mEndDate: Calendar? = null

    /**
     * When true, the delivered date is not offset from the selected date.
     */
    var includeWeekends: Boolean = false

    /**
     * Selected Date
     */
    lateinit var selectedDate: Calendar
    /**
     * Delivered Date
     */
    lateinit var deliveredDate: Calendar

    var dateChangeListener: DateChangeListener? = null

    /**
     * Both dates start on the same day with the current time of day, so the delivery date equals
     * the selection until setSelected moves it.
     */
    init {
        selectedDate = Calendar.getInstance()
        selectedDate.set(2020, Calendar.FEBRUARY, 1)
        deliveredDate = Calendar.getInstance()
        deliveredDate.set(2020, Calendar.FEBRUARY, 1)
    }

    /**
     * Drawable levels picked by updateBackground; an in-range day gets DEFAULT_LEVEL, 0, instead.
     */
    private val levelNormal = 1
    private val levelSelected = 2
    private val levelDelivered = 3

    /**
     * Day collection
     */
    val days = HashMap<String?, Day>()

    /**
     * Holidays
     */
    val holidays = HashSet<String?>()

    /**
     * Recomputed from the current date on each read, so the key changes as soon as selectedDate is
     * reassigned.
     */
    private val selectedDateKey: String?
        get() = toDateKey(selectedDate)

    private val deliveredDateKey: String?
        get() = toDateKey(deliveredDate)

    /**
     * Counts the calendar days needed after [cal] to pass [selectableDayCount]
     * days that are neither holidays nor weekends.
     */
    fun calculateDeliveryOffset(cal: Calendar): Int {
        // Works on a clone so the caller's calendar is not advanced.
        val tmp = cal.clone() as Calendar
        var counter = 0
        var offset = 0
        // Example: with selectableDayCount 2, starting on a Friday and no holidays, Saturday and
        // Sunday only raise offset while Monday and Tuesday raise both, so the result is 4; a
        // count of 0 returns 0.
        while (counter < selectableDayCount) {
            tmp.add(Calendar.DATE, 1)
            // A holiday entry matches only if it uses the toDateKey format, with a zero-based
            // month.
            var validDate = !holidays.contains(toDateKey(tmp))
            val dayOfWeek = tmp[Calendar.DAY_OF_WEEK]
            validDate = validDate and !(dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY)
            if (validDate) {
                counter++
            }
            offset++
        }
        return offset
    }

    fun setMinDate(date: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        calendar[Calendar.YEAR]
        calendar[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH]
    }

    fun setOnDateChangeListener(listener: DateChangeListener) {
        dateChangeListener = listener
    }

    /**
     * Old marks are cleared first because the keys come from the current dates; reassigning the
     * dates before this would leave the old cells marked.
     */
    fun setSelected(cal: Calendar) {
        if (days.containsKey(selectedDateKey)) {
            days[selectedDateKey]?.setSelectedDay(false)
        }
        if (days.containsKey(deliveredDateKey)) {
            days[deliveredDateKey]?.setDelivered(false)
        }
        // The clones keep later writes by setSelectedDay and setDelivered from changing the
        // caller's calendar, and keep the two dates independent of each other.
        selectedDate = cal.clone() as Calendar
        deliveredDate = selectedDate.clone() as Calendar
        // With includeWeekends set, the delivery date stays equal to the selected date.
        if (!includeWeekends) {
            val offset = calculateDeliveryOffset(selectedDate)
            deliveredDate.add(Calendar.DATE, offset)
        }
        // When both dates share a key, that cell gets both flags and updateBackground picks the
        // selected level for it.
        if (days.containsKey(deliveredDateKey)) {
            days[deliveredDateKey]?.setDelivered(true)
        }
        if (days.containsKey(selectedDateKey)) {
            days[selectedDateKey]?.setSelectedDay(true)
        }
        // Every day's range flag is recomputed because the range has moved.
        for (day in days.values) {
            day.inRange = day.isInRange(day)
            day.updateBackground()
            day.refreshView()
        }
    }

    /**
     * One cell of the grid; the passed calendar is read only during construction, so the caller
     * may keep advancing it afterwards.
     */
    inner class Day(view: View, viewId: Int, calendar: Calendar?) {
        val year: Int
        val month: Int
        val dayOfMonth: Int

        /**
         * Day button.
         */
        val dayView: TextView
        val enabled: Boolean
        val deliverable: Boolean
        var selected: Boolean
        /**
         * Changed only through setDelivered, which also redraws the cell.
         */
        private var delivered: Boolean

        /**
         * @inRange is true, if this day is >= selectedDate, <= deliveredDate
         */
        var inRange: Boolean

        /**
         * Checks the argument's date, not the receiver's, against both ends inclusively; cal keeps
         * the current time of day, so times are compared as well as dates.
         */
        fun isInRange(day: Day): Boolean {
            val cal = Calendar.getInstance()
            cal[day.year, day.month] = day.dayOfMonth
            return ((cal.compareTo(selectedDate) >= 0
                    && cal.compareTo(deliveredDate) <= 0))
        }

        /**
         * levelNormal = 1;
         * levelSelected = 2;
         * levelDelivered = 3;
         */
        fun updateBackground() {
            // The order sets priority: selected over delivered over in range over normal.
            if (enabled && selected) {
                dayView.background.level = levelSelected
            } else if (deliverable && delivered) {
                dayView.background.level = levelDelivered
            } else if (inRange) {
                dayView.background.level = DEFAULT_LEVEL
            } else {
                dayView.background.level = levelNormal
            }
        }

        fun setDelivered(isDelivered: Boolean) {
            delivered = isDelivered
            if (isDelivered) {
                // Overwrites only the year, month and day of the outer deliveredDate, keeping its
                // time of day.
                deliveredDate[year, month] = dayOfMonth
            }
            updateBackground()
            refreshView()
        }

        fun setSelectedDay(isSelected: Boolean) {
            selected = isSelected
            if (isSelected) {
                // Writes this cell's date into the outer selectedDate, keeping its time of day.
                selectedDate[year, month] = dayOfMonth
            }
            updateBackground()
            refreshView()
        }

        /**
         * Loads a fresh background drawable on every call, then gives the selected cell white text
         * and the start background whatever its enabled state.
         */
        fun refreshView() {
            dayView.isEnabled = enabled
            if (enabled) {
                dayView.setTextColor(ContextCompat.getColor(this@ScheduleCalendar.getContext(), R.color.primary))
                // Clearing all paint flags removes strike-through along with every other flag,
                // such as anti-aliasing.
                dayView.paint.flags = 0
                dayView.background = ResourcesCompat.getDrawable(this@ScheduleCalendar.getResources(), R.drawable.shape_cal_button_background_valid, null)
            } else {
                dayView.setTextColor(Color.parseColor("#999999"))
                dayView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                dayView.background = ResourcesCompat.getDrawable(this@ScheduleCalendar.getResources(), R.drawable.shape_cal_button_background_valid, null)
            }
            if (isSameDay(this@ScheduleCalendar.selectedDate)) {
                dayView.setTextColor(ResourcesCompat.getColor(this@ScheduleCalendar.getResources(), R.color.white, null))
                dayView.background = ResourcesCompat.getDrawable(this@ScheduleCalendar.getResources(), R.drawable.shape_cal_button_background_start, null)
            }
        }

        /**
         * Compares year, month and day only; null gives false.
         */
        fun isSameDay(cal2: Calendar?): Boolean {
            return cal2 != null && (cal2[Calendar.YEAR] == year && (cal2[Calendar.MONTH] == month && (cal2[Calendar.DAY_OF_MONTH] == dayOfMonth)))
        }

        init {
            /**
             * The Calendar instance year to determine this day in question.
             */
            year = calendar!!.get(Calendar.YEAR)
            /**
             * The Calendar instance month to determine this day in question.
             */
            month = calendar[Calendar.MONTH]
            /**
             * The Calendar instance dayOfMonth to determine this day in question.
             */
            dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            calendar[Calendar.DAY_OF_WEEK]
            dayView = view.findViewById<View>(viewId) as TextView
            enabled = true
            deliverable = true
            val isSelected = year == selectedDate[Calendar.YEAR] && month == selectedDate[Calendar.MONTH] && dayOfMonth == selectedDate[Calendar.DAY_OF_MONTH]
            selected = isSelected
            // A selected day always starts undelivered; otherwise it is delivered when its date
            // matches deliveredDate.
            delivered = if (selected) !isSelected else (year == deliveredDate[Calendar.YEAR] && month == deliveredDate[Calendar.MONTH] && dayOfMonth == deliveredDate[Calendar.DAY_OF_MONTH])
            // Inclusive on both ends, comparing whole Calendar values rather than dates alone.
            inRange = if (calendar.compareTo(selectedDate) < 0 || calendar.compareTo(deliveredDate) > 0) false else true
            updateBackground()
            dayView.text = dayOfMonth.toString()
            refreshView()
            dayView.setOnClickListener(ClickListener(8, this@ScheduleCalendar, this))
            // For the selected day this writes its date back into selectedDate and redraws it once
            // more.
            if (isSameDay(selectedDate)) {
                setSelectedDay(true)
            }
        }
    }

    companion object {
        const val DEFAULT_LEVEL = 0

        /**
         * The key is a Calendar instance date format (YEAR-MONTH-DAY_OF_MONTH).
         */
        @JvmStatic
        fun toDateKey(calendar: Calendar?): String {
            // Throws if calendar is null.
            val y = calendar!!.get(Calendar.YEAR)
            val m = calendar[Calendar.MONTH]
            val d = calendar[Calendar.DAY_OF_MONTH]
            // The month is zero-based and nothing is padded, so March 5 of year y gives "y-2-5";
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%d-%d-%d", y, m, d)
        }

        /**
         * Exposes the private key getters to callers through the companion.
         */
        @JvmStatic
        fun deliveredKeyOf(calendar: ScheduleCalendar): String? {
            return calendar.deliveredDateKey
        }

        @JvmStatic
        fun selectedKeyOf(calendar: ScheduleCalendar): String? {
            return calendar.selectedDateKey
        }

        @JvmStatic
        fun populateDays(calendar: ScheduleCalendar, selectedDate: Calendar?,
                         holidays: IntArray?, startMilli: Long) {
            // Zero business days means setSelected places the delivery date on the selected date.
            calendar.selectableDayCount = 0
            calendar.includeWeekends = false
            // -1 means no minimum date.
            if (startMilli != -1L) {
                // Minimum the calendar date.
                calendar.setMinDate(startMilli)
            }
            // Runs against the days map as it stands before the clear below, so cells left from an
            // earlier call are unmarked and marked here.
            if (selectedDate != null) {
                calendar.setSelected(selectedDate)
            }
            val days = calendar.days
            days.clear()
            // Starts from now; the next line moves it to January 1 of the current year, keeping
            // the time of day.
            val instance = Calendar.getInstance()

            // January 1st
            instance[instance[Calendar.YEAR], Calendar.JANUARY] = 1
            // With days just cleared this only recomputes deliveredDate, since no cell exists yet
            // to mark.
            calendar.setSelected(calendar.selectedDate)
            // Cells are filled one day per slot in week and weekday order, so the slot alone fixes
            // each date: week 1 Sunday gets January 1 whatever weekday that is.
            var view = calendar.findViewById<View>(R.id.calendar_week1)
            view.visibility = View.VISIBLE
            // Each Day copies its date before instance is advanced, and compares itself to the
            // dates set above.
            days[toDateKey(instance)] = calendar.Day(view, R.id.sunday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.monday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.tuesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.wednesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.thursday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.friday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.saturday, instance)
            instance.add(Calendar.DATE, 1)
            view = calendar.findViewById(R.id.calendar_week2)
            view.visibility = View.VISIBLE
            days[toDateKey(instance)] = calendar.Day(view, R.id.sunday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.monday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.tuesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.wednesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.thursday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.friday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.saturday, instance)
            instance.add(Calendar.DATE, 1)
            view = calendar.findViewById(R.id.calendar_week3)
            view.visibility = View.VISIBLE
            days[toDateKey(instance)] = calendar.Day(view, R.id.sunday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.monday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.tuesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.wednesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.thursday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.friday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.saturday, instance)
            instance.add(Calendar.DATE, 1)
            view = calendar.findViewById(R.id.calendar_week4)
            view.visibility = View.VISIBLE
            days[toDateKey(instance)] = calendar.Day(view, R.id.sunday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.monday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.tuesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.wednesday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.thursday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.friday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.saturday, instance)
            instance.add(Calendar.DATE, 1)
            // The fifth row gets three cells, January 29 to 31.
            view = calendar.findViewById(R.id.calendar_week5)
            view.visibility = View.VISIBLE
            days[toDateKey(instance)] = calendar.Day(view, R.id.sunday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.monday, instance)
            instance.add(Calendar.DATE, 1)
            days[toDateKey(instance)] = calendar.Day(view, R.id.tuesday, instance)
            instance.add(Calendar.DATE, 1)
            instance.add(Calendar.DATE, 1)
        }
    }
}
