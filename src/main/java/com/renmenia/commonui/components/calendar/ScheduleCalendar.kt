/*
 * A LinearLayout calendar that inflates its own layout. It tracks a selected date and a delivery
 * date reached by moving dayCount business days forward, skipping weekends and any date in
 * holidayKeys. The days map holds Day cells keyed by formatDateKey strings, and only cells in that
 * map are visually updated. Selecting a date, through setSelected or a click on an enabled Day,
 * follows one order: clear the old selected and delivered cells, recompute deliveredDate, mark the
 * new cells, then recompute every cell's range flag and style. A click also notifies the
 * DateChangeListener.
 */
package com.renmenia.commonui.components.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class ScheduleCalendar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var mStartDate: Calendar? = null
    var mEndDate: Calendar? = null

    /**
     * Number of business days to advance. At 0 or below, countCalendarDays returns 0 and the
     * delivery date equals the selected date.
     */
    var dayCount = 0
    /**
     * When true, deliveredDate is left equal to selectedDate and no business days are counted.
     */
    var isSingleDate = false

    private var dateChangeListener: DateChangeListener? = null

    /**
     * Both start on the same fixed date until a selection replaces them. Day cells built before
     * that compare themselves against these values.
     */
    var selectedDate: Calendar = Calendar.getInstance().apply { set(2020, 1, 1) }
    var deliveredDate: Calendar = Calendar.getInstance().apply { set(2020, 1, 1) }

    /**
     * Recomputed on every read, so the key follows both reassignment and in-place set calls on the
     * Calendar.
     */
    private val selectedDateKey: String
        get() = formatDateKey(selectedDate)
    private val deliveredDateKey: String
        get() = formatDateKey(deliveredDate)

    /**
     * Drawable levels that Day.updateLevel applies to a cell background. The in-range state uses
     * LEVEL_IN_RANGE directly.
     */
    val levelDefault = LEVEL_DEFAULT
    val levelSelected = LEVEL_SELECTED
    val levelToday = LEVEL_TODAY
    val days = HashMap<String, Day>()

    /**
     * Entries must use the formatDateKey format, with a 0-based month and no zero padding, or
     * lookups in countCalendarDays miss.
     */
    val holidayKeys = HashSet<String>()

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this layout.
        inflater.inflate(ResourceIdsMain.scheduleCalendarLayout, this, true)
    }

    interface DateChangeListener {
        fun onDateChanged(calendar: ScheduleCalendar, changedDate: Calendar)
    }

    fun formatDateKey(calendar: Calendar): String {
        // year-month-day, with the month 0-based as Calendar returns it
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // A day in the third month produces a key with month 2, because MONTH is 0-based.
        return String.format(Locale.US, "%d-%d-%d", year, month, day)
    }

    /**
     * Returns the number of calendar days from the given date (exclusive) to the day on which the
     * dayCount-th business day falls. It steps a clone, so the argument is not changed. Example
     * with dayCount 2 starting on a Friday with no holidays: Saturday and Sunday are skipped, and
     * Monday and Tuesday count, so it returns 4.
     */
    fun countCalendarDays(deliveryCalendar: Calendar): Int {

        var daysToAdd = 0
        var addedDays = 0
        val tempCalendar = deliveryCalendar.clone() as Calendar

        // adding the needed number of days to provided start-time
        while (addedDays < dayCount) {
            // add one day
            tempCalendar.add(Calendar.DAY_OF_MONTH, 1)
            val isHoliday = this.holidayKeys.contains(this.formatDateKey(tempCalendar))
            // A holiday is already excluded, so the weekend check only matters for non-holidays.
            val isWeekend =
                if (isHoliday) false else tempCalendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY || tempCalendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY

            if (!isHoliday && !isWeekend) {
                addedDays++
            }

            daysToAdd++
        }

        return daysToAdd
    }

    fun setMinDate(minDate: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = minDate
        calendar[Calendar.YEAR]
        calendar[Calendar.MONTH]
        calendar[Calendar.DATE]
    }

    fun setSelected(cal: Calendar) {

        // reset the datePickers
        if (this.days.containsKey(this.selectedDateKey)) {
            days[this.selectedDateKey]?.setSelected2(false)
        }
        if (this.days.containsKey(this.deliveredDateKey)) {
            days[this.deliveredDateKey]?.setDelivered(false)
        }


        // Clones so that later in-place edits, such as setSelected2 writing the date, do not
        // change the caller's Calendar.
        selectedDate = cal.clone() as Calendar
        deliveredDate = this.selectedDate.clone() as Calendar

        if (!this.isSingleDate) {
            val daysToAdd = this.countCalendarDays(this.selectedDate)
            this.deliveredDate.add(Calendar.DAY_OF_MONTH, daysToAdd)
        }

        // Marks the delivered cell before the selected one. If both fall on the same day, the
        // selected level wins in updateLevel.
        if (this.days.containsKey(this.deliveredDateKey)) {
            days[this.deliveredDateKey]?.setDelivered(true)
        }

        if (this.days.containsKey(this.selectedDateKey)) {
            days[this.selectedDateKey]?.setSelected2(true)
        }
        for (day in this.days.values) {
            // isWithinRange checks its argument against the shared dates, so calling it on day
            // itself gives the same result as on any cell.
            day.inRange = day.isWithinRange(day)
            day.updateLevel()
            day.refreshStyle()
        }
    }

    fun setOnDateChangeListener(listener: DateChangeListener) {
        dateChangeListener = listener
    }

    /**
     * One calendar cell. It binds the TextView with viewId inside itemView and copies year, month
     * and day from date at construction.
     */
    inner class Day constructor(
        itemView: View,
        @IdRes viewId: Int,
        date: Calendar
    ) {
        val year: Int
        val month: Int
        val dayOfMonth: Int
        val dayView: TextView
        private var enabled = true

        /**
         * Always true, so the delivered branch in updateLevel depends only on delivered.
         */
        val deliverable = true
        var inRange: Boolean
        private var delivered = false

        private var isSelected2 = false


        init {
            year = date[Calendar.YEAR]
            month = date[Calendar.MONTH]
            dayOfMonth = date[Calendar.DATE]
            date[Calendar.DAY_OF_WEEK]


            dayView = itemView.findViewById(viewId)


            isSelected2 =
                (year == selectedDate[Calendar.YEAR] && month == selectedDate[Calendar.MONTH]
                        && dayOfMonth == selectedDate[Calendar.DATE])
            // A cell that is already the selected day is not also marked delivered.
            this.delivered =
                (!this.isSelected2 && year == deliveredDate[Calendar.YEAR] && month == deliveredDate[Calendar.MONTH]
                        && dayOfMonth == deliveredDate[Calendar.DATE])

            this.inRange =
                date >= selectedDate && date <= deliveredDate
            updateLevel()

            dayView.text = dayOfMonth.toString()

            refreshStyle()

            dayView.setOnClickListener {
                // Disabled cells ignore clicks. Otherwise this repeats the steps of setSelected,
                // with this cell as the new selection.
                if (enabled) {

                    // reset the datePickers
                    if (this@ScheduleCalendar.days.containsKey(this@ScheduleCalendar.selectedDateKey)) {
                        this@ScheduleCalendar.days[this@ScheduleCalendar.selectedDateKey]?.setSelected2(
                            false
                        )
                    }
                    if (this@ScheduleCalendar.days.containsKey(this@ScheduleCalendar.deliveredDateKey)) {
                        this@ScheduleCalendar.days[this@ScheduleCalendar.deliveredDateKey]?.setDelivered(
                            false
                        )
                    }

                    // Must come before deliveredDate is recomputed, because setSelected2 writes
                    // this cell's date into selectedDate in place.
                    this.setSelected2(true)

                    this@ScheduleCalendar.deliveredDate =
                        this@ScheduleCalendar.selectedDate.clone() as Calendar
                    if (!isSingleDate) {
                        val daysToAdd =
                            this@ScheduleCalendar.countCalendarDays(this@ScheduleCalendar.selectedDate)
                        this@ScheduleCalendar.deliveredDate.add(Calendar.DAY_OF_MONTH, daysToAdd)
                    }

                    if (this@ScheduleCalendar.days.containsKey(this@ScheduleCalendar.deliveredDateKey)) {
                        this@ScheduleCalendar.days[this@ScheduleCalendar.deliveredDateKey]?.setDelivered(
                            true
                        )
                    }
                    for (day in this@ScheduleCalendar.days.values) {
                        day.inRange = this.isWithinRange(day)
                        day.updateLevel()
                        day.refreshStyle()
                    }
                    // The listener receives the live selectedDate object, so later in-place edits
                    // will be visible through it.
                    dateChangeListener?.onDateChanged(
                        this@ScheduleCalendar,
                        this@ScheduleCalendar.selectedDate
                    )

                }


            }
            if (isSameDate(selectedDate)) {
                // Writes back the same date and reapplies the level and style for the cell that
                // matches the selection.
                setSelected2(true)
            }
        }


        /**
         * Priority runs selected (only if enabled), then delivered, then in range, then default.
         * Without a background there is nothing to set.
         */
        fun updateLevel() {
            if (dayView.background == null) {
                return
            }

            if (enabled && isSelected2) {
                dayView.background
                    .level = levelSelected
            } else if (deliverable && delivered) {

                dayView.background
                    .level = levelToday
            } else{
                if (inRange) {
                    dayView.background
                        .level = LEVEL_IN_RANGE
                } else{
                    dayView.background
                        .level = levelDefault
                }
            }
        }

        fun setDelivered(delivered: Boolean) {
            this.delivered = delivered

            if (this.delivered) {
                // keep the delivered date on this day
                deliveredDate[year, month] = dayOfMonth
            }

            updateLevel()

            refreshStyle()

        }


        fun isWithinRange(day: Day): Boolean {
            // Builds a Calendar for the given day at the current time of day. The range includes
            // both the selected and the delivered instants.
            val currentCal = Calendar.getInstance().apply {
                set(day.year, day.month, day.dayOfMonth)
            }
            return currentCal >= selectedDate && currentCal <= deliveredDate
        }

        /**
         * Enabled cells get the normal text color and plain paint, while disabled cells get a
         * fixed grey color and strike-through. Both get a fresh dayBackground drawable. A cell
         * matching selectedDate then overrides the color and background with the selected-day
         * resources.
         */
        fun refreshStyle() {
            dayView.isEnabled = enabled
            if (enabled) {
                dayView.setTextColor(ContextCompat.getColor(context, ColorPalette.dayText))
                dayView.paint.flags = 0
                val drawable: Drawable? = ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.dayBackground,
                    null
                )
                dayView.background = drawable
            } else {
                dayView.setTextColor(Color.parseColor("#999999"))
                dayView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                val drawable: Drawable? = ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.dayBackground,
                    null
                )
                dayView.background = drawable
            }

            if (isSameDate(selectedDate)) {
                dayView.setTextColor(ResourcesCompat.getColor(resources, ColorPalette.selectedDayText, null))
                val drawable: Drawable? = ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.selectedDayBackground,
                    null
                )
                dayView.background = drawable
            }

        }

        /**
         * Selecting writes this cell's year, month and day into selectedDate, so selectedDateKey
         * then points at this cell.
         */
        fun setSelected2(selected: Boolean) {
            isSelected2 = selected

            if (isSelected2) {
                // keep the selected date on this day
                selectedDate[year, month] = dayOfMonth
            }

            updateLevel()
            refreshStyle()
        }


        fun isSameDate(calendar: Calendar?): Boolean {
            // A null calendar gives false. Only year, month and day are compared, not the time.
            return calendar?.let {
                it[Calendar.YEAR] == year && it[Calendar.MONTH] == month && it[Calendar.DAY_OF_MONTH] == dayOfMonth
            } ?: false
        }

    }

    companion object {
        private const val LEVEL_DEFAULT = 1
        private const val LEVEL_SELECTED = 2
        private const val LEVEL_TODAY = 3
        /**
         * Level 0, which updateLevel sets for cells between the selected and delivered dates.
         */
        private const val LEVEL_IN_RANGE = 0
    }
}
