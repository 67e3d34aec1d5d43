/*
 * Renders a one-month date picker as a grid of day cells and tracks a selected date, a derived
 * delivered date and, for bill pay, a start/end range. configure must run first: it fills the
 * lateinit state (allowedDates, mInitDate, mSelectedDate), applies the selection, starts holiday
 * lookups and calls updateDays to build the grid. updateDays rebuilds the days map with a DayCell
 * per visible date, and each DayCell decides on construction whether its date is selectable from
 * the min/max date, weekends, holidayKeys and allowedDates. Holiday lists, cached or fetched on a
 * background coroutine, are added to holidayKeys on the main thread and trigger a full redraw.
 * Selection changes go through setSelected, which moves the old highlight, recomputes the
 * delivered date and restyles every cell.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.HolidayCalendar
import com.renmenia.commonui.components.calendar.CalendarType
import datepicker.MonthNavigationListener
import theme.FontUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ClickListener
import theme.ThemeManager
import theme.ThemeProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class LptCalendar : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        0
    )

    interface OnDateChangeListener {
        fun onDateChanged(calendar: LptCalendar?, date: Calendar?)
    }

    val theme = ThemeManager.get() as ThemeProvider?
    var selectType = CalendarType.CalenderTypeBillPay
    /**
     * Holiday lists by year; getSingleHoliday treats an entry as a cache hit only when its list is
     * non-empty, so a stored null or empty response leads to another fetch.
     */
    private val holidayCache = HashMap<Int, List<HolidayCalendar>?>()

    /**
     * Drawable levels that updateBackground applies to a day's background; LEVEL_NONE lives in the
     * companion object.
     */
    private val LEVEL_DEFAULT = 1
    private val LEVEL_SELECTED = 2
    private val LEVEL_HOLIDAY = 3


    /**
     * Zone used by markHolidays to parse holiday strings and derive their day keys; configure
     * resets it per calendar type.
     */
    var timeZone: TimeZone = TimeZone.getTimeZone("America/Los_Angeles")
    /**
     * When false, selecting a bill-pay day leaves mStartDate and mEndDate untouched.
     */
    private var allowRange = true

    /**
     * Set to an empty list in init, where it is only handed to markHolidays, which does nothing
     * with an empty list.
     */
    lateinit var holidays: ArrayList<HolidayCalendar>

    /**
     * Binds one TextView of the month grid to a single date, copying year, month, day and weekday
     * out of the passed Calendar so the caller can keep advancing that Calendar; its init decides
     * selectability and draws the initial state.
     */
    inner class DayCell(view: View, id: Int, calendar: Calendar) {
        val year: Int
        val month: Int
        val day: Int
        val weekday: Int
        val dayText: TextView
        // Whether the day can be tapped; starts as allowed, is narrowed by the max date, and
        // markHolidays can later clear it.
        var enabled: Boolean
        val allowed: Boolean // enabled state before the max date limit is applied
        var isSelected: Boolean
        // Kotlin names the setter of an is-prefixed property setDelivered, which would clash on
        // the JVM with the function below, so the setter is renamed.
        @set:JvmName("setIsDelivered")
        var isDelivered: Boolean
        // True when the day lies between mSelectedDate and mDeliveredDate inclusive; setSelected
        // recomputes it for every cell.
        var inRange: Boolean
        // Only a true value writes this day into mDeliveredDate, keeping its time of day, so
        // clearing the mark leaves the stored date as it was.
        fun setDelivered(value: Boolean) {
            isDelivered = value
            if (value) {
                mDeliveredDate[year, month] = day
            }
            updateBackground()
            updateStyle()
        }

        // Selecting writes the day into mSelectedDate and, for bill pay with allowRange, puts
        // mEndDate on that day and mStartDate |dayOffset| qualifying days away, backwards for a
        // negative offset and forwards for a positive one.
        fun setSelectedState(value: Boolean) {
            isSelected = value
            if (value) {
                mSelectedDate[year, month] = day
                when (selectType) {
                    CalendarType.CalenderTypeBillPay -> {
                        if (allowRange) {
                            // mEndDate is a copy, so later in-place changes to mSelectedDate do
                            // not move the range end.
                            mEndDate = mSelectedDate.clone() as Calendar
                            // mEndDate was just assigned, so this is always mEndDate; with a zero
                            // offset mStartDate ends up as the same object as mEndDate.
                            var rangeStart = mEndDate ?: mSelectedDate
                            // Example: dayOffset -2 with a Monday selected steps back over Sunday
                            // and Saturday without counting, then counts Friday and Thursday, so
                            // mStartDate lands on Thursday.
                            var offset = Math.abs(dayOffset)
                            val isPast = dayOffset < 0
                            val dateToSet = rangeStart.clone() as Calendar
                            if (offset > 0) {
                                val dayIncrement = if (isPast) -1 else 1
                                // step over days until enough selectable days are counted
                                while (offset > 0) {
                                    dateToSet.add(Calendar.DAY_OF_MONTH, dayIncrement)
                                    // The inner type check is always true here because this branch
                                    // runs only for bill pay; a day counts when it is not a
                                    // weekend, not in holidayKeys and, if allowedDates is
                                    // non-empty, its day of month is listed.
                                    val isAllowed =
                                        if (selectType == CalendarType.CalenderTypeBillPay) {
                                            val isNonHoliday =
                                                !isWeekend(dateToSet) && !holidayKeys.contains(dateKey(dateToSet))
                                            if (allowedDates.isEmpty()) isNonHoliday else isNonHoliday && isAllowedDate(
                                                dateToSet
                                            )
                                        } else {
                                            true
                                        }
                                    if (isAllowed) {
                                        offset--
                                    }
                                }
                                rangeStart = dateToSet
                            }
                            mStartDate = rangeStart
                        }
                    }
                    else -> {}
                }
            }
            updateBackground()
            updateStyle()
        }

        // Builds a Calendar with the current time of day and the argument's year, month and day,
        // then compares it by instant with mSelectedDate and mDeliveredDate inclusive, so results
        // at the edges also depend on their times of day; only the argument's fields are read.
        fun isInRange(other: DayCell): Boolean {
            val date = Calendar.getInstance()
            date[other.year, other.month] = other.day
            return date >= mSelectedDate && date <= mDeliveredDate
        }

        // Picks one level by priority: enabled and selected, then allowed and delivered, then in
        // range, else default; the level goes on whatever drawable the TextView holds at the time
        // of the call.
        fun updateBackground() {
            if (enabled && isSelected) {
                dayText.background.level = LEVEL_SELECTED
            } else if (allowed && isDelivered) {
                dayText.background.level = LEVEL_HOLIDAY
            } else if (inRange) {
                dayText.background.level = LEVEL_NONE
            } else {
                dayText.background.level = LEVEL_DEFAULT
            }
        }

        // Sets text color, strike-through and background from enabled, then overrides them for
        // bill-pay range markers or, for other types, the selected day; the TextView's enabled
        // flag follows enabled, which markHolidays can clear.
        fun updateStyle() {
            dayText.isEnabled = enabled
            if (enabled) {
                dayText.setTextColor(ContextCompat.getColor(context, R.color.primary))
                // Assigning 0 replaces the whole paint flag set, not only the strike-through bit
                // set in the disabled branch.
                dayText.paint.flags = 0
                dayText.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_cal_button_background_valid,
                    null
                )
            } else {
                dayText.setTextColor(Color.parseColor("#999999"))
                dayText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                dayText.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_cal_button_background_valid,
                    null
                )
            }
            // Bill pay: the mStartDate cell gets the shadowed start shape, switched to the plain
            // start shape when start and end fall on the same day; the mEndDate cell gets the end
            // shape; cells strictly after mStartDate and strictly before mEndDate get the middle
            // shadow.
            if (selectType == CalendarType.CalenderTypeBillPay) {
                if (isSameDay(mStartDate)) {
                    dayText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    dayText.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_cal_button_background_start_shadow,
                        null
                    )
                    // describeDate compares only year, month and day, so two Calendars on one date
                    // with different times still match.
                    if (describeDate(mStartDate) == describeDate(mEndDate)) {
                        dayText.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                        dayText.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.shape_cal_button_background_start,
                            null
                        )
                    }
                } else if (isSameDay(mEndDate)) {
                    dayText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    dayText.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_cal_button_background_end_shadow,
                        null
                    )
                } else {
                    // Both cell Calendars take the current time of day, so before and after
                    // compare instants rather than whole days.
                    val dateStart = mStartDate
                    val cellDate = Calendar.getInstance()
                    cellDate.set(year, month, day)
                    if (dateStart != null && dateStart.before(cellDate)) {
                        val dateEnd = mEndDate
                        val cellDateEnd = Calendar.getInstance()
                        cellDateEnd.set(year, month, day)
                        if (dateEnd != null && dateEnd.after(cellDateEnd)) {
                            dayText.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_cal_button_background_shadow,
                                null
                            )
                            // Weeks start on Sunday, so Sunday and Saturday cells sit at the row
                            // edges and get the left and right shadow variants.
                            when (weekday) {
                                Calendar.SUNDAY -> dayText.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.shape_cal_button_background_shadow_left,
                                    null
                                )
                                Calendar.SATURDAY -> dayText.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.shape_cal_button_background_shadow_right,
                                    null
                                )
                                else -> {}
                            }
                        }
                    }
                }
            } else if (isSameDay(mSelectedDate)) {
                dayText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                dayText.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_cal_button_background_start,
                    null
                )
            }
        }

        // Null-safe comparison by year, month and day of month, ignoring time of day.
        fun isSameDay(calendar: Calendar?): Boolean {
            return calendar != null && calendar[Calendar.YEAR] == year && calendar[Calendar.MONTH] == month && calendar[Calendar.DAY_OF_MONTH] == day
        }

        // Order matters: allowed and enabled are settled before selection and delivery, because a
        // day is marked selected only when enabled and delivered only when allowed and not
        // selected.
        init {
            year = calendar[Calendar.YEAR]
            month = calendar[Calendar.MONTH]
            day = calendar[Calendar.DAY_OF_MONTH]
            weekday = calendar[Calendar.DAY_OF_WEEK]
            dayText = view.findViewById<View>(id) as TextView
            val isAllowed: Boolean
            if (selectType == CalendarType.CalenderTypeBillPay) {
                // minCal carries the current time of day and the cell's Calendar an earlier one,
                // so before() can be false on the min day itself and the describeDate comparison
                // admits that day; after setMinDateWithoutUTC minDate may be null, and
                // describeDate(null) never matches a real date.
                val afterMinDate = (if (hasMinDate) {
                    val minCal = Calendar.getInstance()
                    minCal[minYear, minMonth] = minDay
                    minCal.before(calendar) || describeDate(minDate)
                        .equals(describeDate(calendar))
                } else true) && !isWeekend(calendar) && !holidayKeys.contains(dateKey(calendar))
                // Example: with allowedDates [15], only the 15th qualifies, and only if it is also
                // on or after the min date, not a weekend and not in holidayKeys.
                val matchesAllowedDates = allowedDates.isEmpty() || isAllowedDate(calendar)
                isAllowed = afterMinDate && matchesAllowedDates
            } else {
                // Other types ignore weekends, holidays and allowedDates; a day is refused only
                // when it falls before the min date's day.
                isAllowed =
                    if (hasMinDate) {
                        val minCal = Calendar.getInstance()
                        minCal[minYear, minMonth] = minDay
                        !(minCal.after(calendar) && describeDate(minDate) != describeDate(calendar))
                    } else true
            }
            enabled = isAllowed
            allowed = isAllowed
            // Compares year, then month, then day, so the max day itself stays enabled.
            if (hasMaxDate) {
                val beforeMaxDate: Boolean = if (year < maxYear) {
                    true
                } else if (year == maxYear) {
                    month < maxMonth || month == maxMonth && day <= maxDay
                } else {
                    false
                }
                enabled = beforeMaxDate && allowed
            }
            isSelected = false
            if (enabled) {
                isSelected = year == mSelectedDate[Calendar.YEAR] && month == mSelectedDate[Calendar.MONTH] && day == mSelectedDate[Calendar.DAY_OF_MONTH]
            }
            isDelivered = false
            if (!isSelected && allowed) {
                isDelivered = year == mDeliveredDate[Calendar.YEAR] && month == mDeliveredDate[Calendar.MONTH] && day == mDeliveredDate[Calendar.DAY_OF_MONTH]
            }
            // Compared by instant using the Calendar passed in, the same way isInRange does later.
            inRange = calendar >= mSelectedDate && calendar <= mDeliveredDate
            updateBackground()
            dayText.text = "" + day
            updateStyle()
            dayText.setOnClickListener(ClickListener(6, this@LptCalendar, this))
            // Re-running setSelectedState for the selected day recomputes mStartDate and mEndDate
            // as the grid is built, even when the day itself is disabled.
            if (isSameDay(mSelectedDate)) {
                setSelectedState(true)
            }
        }
    }

    /**
     * Cells of the grid currently drawn, keyed by dateKey; updateDays clears and refills it, so
     * lookups in setSelected and markHolidays only reach visible dates.
     */
    private val days: HashMap<String, DayCell> = HashMap()
    /**
     * dateKey strings of every holiday passed to markHolidays; it only grows, so holidays of all
     * loaded years stay in force.
     */
    private val holidayKeys = HashSet<String>()
    private val previousButton: ImageButton
    private val nextButton: ImageButton
    private val titleView: TextView
    private val monthNames: Array<String>
    /**
     * Shown month and year; the month is zero-based as in Calendar.
     */
    internal var displayYear = 0
    internal var displayMonth = 0
    private var hasMinDate = false
    private var hasMaxDate = false
    /**
     * Signed count of qualifying days between the selected day and mStartDate, set by configure.
     */
    private var dayOffset = 0
    /**
     * Month treated as the first page when displayDate is null; read by isInitialMonth, so
     * configure must run before updateDays.
     */
    private lateinit var mInitDate: Calendar
    private var displayDate: Calendar? = null
    internal var dateChangeListener: OnDateChangeListener? = null
    /**
     * Property initializers below this block run after it, so it only touches fields declared
     * above; it starts on today's month, but no cells exist until updateDays runs.
     */
    init {
        holidays = ArrayList()
        markHolidays(holidays)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.item_calendar_month,
            this,
            true
        )
        previousButton = findViewById<View>(R.id.previous_month) as ImageButton
        nextButton = findViewById<View>(R.id.next_month) as ImageButton
        titleView = findViewById<View>(R.id.calendar_title) as TextView
        monthNames = resources.getStringArray(R.array.month_names)
        val themeGlobal = theme?.getThemeGlobal()
        val regularTextFonts = themeGlobal?.font?.regularTextEmphasis
        FontUtils.applyFont(titleView, regularTextFonts)
        val today = Calendar.getInstance()
        displayMonth = today[Calendar.MONTH]
        displayYear = today[Calendar.YEAR]
        hasMinDate = false
        hasMaxDate = false

        // Both buttons share one listener type, told apart by the LEFT and RIGHT constants.
        previousButton.setOnClickListener(MonthNavigationListener(this, LEFT))
        nextButton.setOnClickListener(MonthNavigationListener(this, RIGHT))
    }

    /**
     * Adds each holiday's key to holidayKeys and disables and restyles any matching cell already
     * on screen; cells built later refuse the day through holidayKeys.
     */
    fun markHolidays(holidays: List<HolidayCalendar>?) {
        if (holidays != null) {
            for (item in holidays) {
                val dateStr = item.date
                // The trailing Z is a quoted literal, so the string is read as local time in
                // timeZone rather than as UTC; a string not matching the pattern makes parse
                // throw, and nothing here catches it.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                sdf.timeZone = timeZone
                sdf.parse(dateStr)
                // The parse result is not used; the date is taken from the formatter's own
                // calendar, which parse fills in.
                val time = sdf.calendar.time
                val cal = Calendar.getInstance(timeZone)
                cal.time = time
                // Keyed from a Calendar in timeZone, so the key names the holiday's date as seen
                // in that zone, e.g. 2024-06-04 becomes 2024-5-4.
                val key = dateKey(cal)
                if (days.containsKey(key)) {
                    days[key]?.apply {
                        this.enabled = false
                        updateStyle()
                    }
                }
                holidayKeys.add(key)
            }
        }
    }

    /**
     * Rebuilds the grid for displayYear and displayMonth: finds the Sunday on or before the 1st,
     * moves a bill-pay selection onto a qualifying day, reapplies the selection, creates a DayCell
     * for each of 35 or 42 dates and updates the navigation buttons.
     */
    fun updateDays() {
        days.clear()
        val date = Calendar.getInstance()
        date[displayYear, displayMonth] = 1
        while (date[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
            date.add(Calendar.DAY_OF_MONTH, -1)
        }
        titleView.text = resources.getString(
            R.string.month_space_year,
            monthNames[displayMonth],
            displayYear
        )
        // Pushes mSelectedDate forward in place until it qualifies: with allowedDates set only its
        // day of month is checked, otherwise weekends and holidays are skipped; a Saturday
        // selection with no holidays moves to Monday.
        when (selectType) {
            CalendarType.CalenderTypeBillPay -> {
                if (allowedDates.isNotEmpty()) {
                    while (!isAllowedDate(mSelectedDate)) {
                        mSelectedDate.add(Calendar.DAY_OF_MONTH, 1)
                    }
                } else {
                    while (holidayKeys.contains(dateKey(mSelectedDate)) || isWeekend(mSelectedDate)) {
                        mSelectedDate.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
            }
            else -> {}
        }
        // days was just cleared, so this only recomputes mDeliveredDate and the range; the cells
        // built below read the new dates.
        setSelected(mSelectedDate)
        var week: View
        week = findViewById<View>(R.id.calendar_week1)
        week.visibility = VISIBLE
        // One Calendar is advanced a day after each cell; DayCell copies its fields, so reusing it
        // does not affect earlier cells.
        days[dateKey(date)] = DayCell(week, R.id.sunday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.monday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.tuesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.wednesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.thursday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.friday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.saturday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        week = findViewById(R.id.calendar_week2)
        week.visibility = VISIBLE
        days[dateKey(date)] = DayCell(week, R.id.sunday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.monday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.tuesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.wednesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.thursday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.friday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.saturday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        week = findViewById(R.id.calendar_week3)
        week.visibility = VISIBLE
        days[dateKey(date)] = DayCell(week, R.id.sunday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.monday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.tuesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.wednesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.thursday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.friday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.saturday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        week = findViewById(R.id.calendar_week4)
        week.visibility = VISIBLE
        days[dateKey(date)] = DayCell(week, R.id.sunday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.monday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.tuesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.wednesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.thursday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.friday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.saturday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        week = findViewById(R.id.calendar_week5)
        week.visibility = VISIBLE
        days[dateKey(date)] = DayCell(week, R.id.sunday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.monday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.tuesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.wednesday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.thursday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.friday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        days[dateKey(date)] = DayCell(week, R.id.saturday, date)
        date.add(Calendar.DAY_OF_MONTH, 1)
        // the sixth week is only shown when it still starts inside the displayed month
        week = findViewById(R.id.calendar_week6)
        // The sixth row starts on day 36 minus k, where k (0 to 6) is the number of leading days
        // from the prior month, so inside this month it is the 30th or 31st and anything below 30
        // is next month; a 31-day month starting Sunday reaches the 5th and hides the row, one
        // starting Saturday reaches the 30th and shows it.
        if (date[Calendar.DAY_OF_MONTH] < 30) {
            week.visibility = GONE
        } else {
            week.visibility = VISIBLE
            days[dateKey(date)] = DayCell(week, R.id.sunday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
            days[dateKey(date)] = DayCell(week, R.id.monday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
            days[dateKey(date)] = DayCell(week, R.id.tuesday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
            days[dateKey(date)] = DayCell(week, R.id.wednesday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
            days[dateKey(date)] = DayCell(week, R.id.thursday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
            days[dateKey(date)] = DayCell(week, R.id.friday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
            days[dateKey(date)] = DayCell(week, R.id.saturday, date)
            date.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Hiding the previous button on the initial month stops paging before it; the next button
        // is hidden on the max month only while a max date is set.
        if (isInitialMonth) {
            previousButton.visibility = INVISIBLE
            previousButton.isEnabled = false
        } else {
            previousButton.visibility = VISIBLE
            previousButton.isEnabled = true
        }
        if (hasMaxDate && displayMonth == maxMonth && displayYear == maxYear) {
            nextButton.visibility = INVISIBLE
            nextButton.isEnabled = false
        } else {
            nextButton.visibility = VISIBLE
            nextButton.isEnabled = true
        }
    }

    /**
     * Business days between the selected and delivered date; configure sets it to 0.
     */
    private var deliveryDays = 0


    // Number of calendar days needed to cover deliveryDays business days.
    fun countDeliveryOffset(scheduleDate: Calendar): Int {
        // Example: deliveryDays 2 from a Friday with no holidays skips Saturday and Sunday, counts
        // Monday and Tuesday and returns 4; with deliveryDays 0 the loop never runs and it returns
        // 0.
        val cloneScheduleDate = scheduleDate.clone() as Calendar
        var businessDays = 0
        var offset = 0
        while (businessDays < deliveryDays) {
            cloneScheduleDate.add(Calendar.DAY_OF_MONTH, 1)
            if (!holidayKeys.contains(dateKey(cloneScheduleDate)) && !isWeekend(cloneScheduleDate)) {
                businessDays++
            }
            offset++
        }
        return offset
    }


    /**
     * A cached non-empty list is applied at once; otherwise a coroutine fetches the year off the
     * main thread and, on success, caches it and marks and redraws, while an unsuccessful response
     * changes nothing and leaves the year uncached.
     */
    fun getSingleHoliday(year: Int) {
        if (holidayCache.containsKey(year) && holidayCache[year]?.isNotEmpty() == true) {
            markHolidays(holidayCache[year])
            updateDays()
        } else {
            GlobalScope.launch {
                val holidayResponse = BillPayConnection().getHolidays(year)
                if (holidayResponse.isResponseSuccessful) {
                    holidayCache.put(year, holidayResponse.holidayCalendar)

                    // holidayKeys and view changes happen on the main thread; each successful year
                    // triggers its own full updateDays.
                    withContext(Dispatchers.Main) {
                        markHolidays(holidayResponse.holidayCalendar)
                        updateDays()
                    }
                }

            }
        }
    }

    /**
     * Matches by day of month only, so allowedDates [1, 15] admits the 1st and 15th of every
     * month; an empty array admits nothing, which is why callers check isEmpty first.
     */
    fun isAllowedDate(calendar: Calendar): Boolean {
        val day = calendar[Calendar.DAY_OF_MONTH]
        for (x in allowedDates) {
            if (day == x) {
                return true
            }
        }
        return false
    }

    /**
     * Compares the shown month and year with displayDate when set, otherwise with mInitDate;
     * updateDays disables the previous button while this is true.
     */
    val isInitialMonth: Boolean
        get() = displayMonth == (if (displayDate != null) displayDate!![Calendar.MONTH] else mInitDate[Calendar.MONTH]) && displayYear == (if (displayDate != null) displayDate!![Calendar.YEAR] else mInitDate[Calendar.YEAR])

    /**
     * Lower-limit fields, consulted only while hasMinDate is true.
     */
    private var minDate: Calendar? = null
    private var minMonth = 0
    private var minYear = 0
    private var minDay = 0
    /**
     * Upper-limit fields, consulted only while hasMaxDate is true.
     */
    private var maxMonth = 0
    private var maxYear = 0
    private var maxDay = 0
    /**
     * Current selection; updateDays and DayCell write into it in place, so it changes without a
     * new object being assigned.
     */
    private lateinit var mSelectedDate: Calendar
    /**
     * Ends of the bill-pay range highlight set by setSelectedState; mEndDate is on the selected
     * day and mStartDate dayOffset qualifying days away.
     */
    var mStartDate: Calendar? = null
    var mEndDate: Calendar? = null
    /**
     * Selected date plus countDeliveryOffset calendar days, or the selected date itself when
     * fixedDelivery is set.
     */
    private lateinit var mDeliveredDate: Calendar
    /**
     * Days of the month a bill-pay date may fall on; empty means no such restriction.
     */
    private lateinit var allowedDates: IntArray
    private var fixedDelivery = false

    /**
     * Returns the live Calendar, not a copy, so changing it changes the widget's selection state.
     */
    val selectedDate: Calendar
        get() = mSelectedDate

    val deliveredDate: Calendar
        get() = mDeliveredDate

    /**
     * Reads the millis in the default zone, as Calendar.getInstance uses, and keeps the Calendar
     * for DayCell's same-day check.
     */
    fun setMinDate(millis: Long) {
        val date = Calendar.getInstance()
        date.timeInMillis = millis
        hasMinDate = true
        minYear = date[Calendar.YEAR]
        minMonth = date[Calendar.MONTH]
        minDay = date[Calendar.DAY_OF_MONTH]
        minDate = date
    }

    /**
     * Sets the same limit fields as setMinDate but leaves minDate as it was, so DayCell's same-day
     * check compares against the earlier minDate, if any.
     */
    fun setMinDateWithoutUTC(millis: Long) {
        val date = Calendar.getInstance()
        date.timeInMillis = millis
        hasMinDate = true
        minYear = date[Calendar.YEAR]
        minMonth = date[Calendar.MONTH]
        minDay = date[Calendar.DAY_OF_MONTH]
    }

    fun setOnDateChangeListener(dateChangeListener: OnDateChangeListener) {
        this.dateChangeListener = dateChangeListener
    }

    private val selectedDateKey: String
        get() = dateKey(mSelectedDate)

    /**
     * Clears the old selected and delivered marks while their keys still point at the old dates,
     * stores a copy of cal, derives the delivered date, marks the new cells and restyles every
     * cell so range shading follows.
     */
    fun setSelected(cal: Calendar) {
        if (::mSelectedDate.isInitialized && days.containsKey(selectedDateKey)) {
            days[selectedDateKey]?.setSelectedState(false)
        }
        if (::mSelectedDate.isInitialized && days.containsKey(deliveredDateKey)) {
            days[deliveredDateKey]?.setDelivered(false)
        }
        mSelectedDate = cal.clone() as Calendar
        mDeliveredDate = mSelectedDate.clone() as Calendar
        if (!fixedDelivery) {
            val numDays = countDeliveryOffset(mSelectedDate)
            mDeliveredDate.add(Calendar.DAY_OF_MONTH, numDays)
        }
        if (days.containsKey(deliveredDateKey)) {
            days[deliveredDateKey]?.setDelivered(true)
        }
        if (days.containsKey(selectedDateKey)) {
            days[selectedDateKey]?.setSelectedState(true)
        }
        for (x in days.values) {
            // isInRange reads only its argument, so passing the cell itself checks that cell's own
            // date.
            x.inRange = x.isInRange(x)
            x.updateBackground()
            x.updateStyle()
        }
    }

    private val deliveredDateKey: String
        get() = dateKey(mDeliveredDate)

    companion object {
        private const val LEFT = 0
        private const val RIGHT = 1
        private const val LEVEL_NONE = 0
        // Builds a comparison string of year, zero-based month and day, or an empty string for
        // null, so null never equals a real date.
        fun describeDate(calendar: Calendar?): String {
            return if (calendar == null) "" else " " + calendar[Calendar.YEAR] + " " + calendar[Calendar.MONTH] + " " + calendar[Calendar.DAY_OF_MONTH]
        }

        // Key for days and holidayKeys from the Calendar's own zone, zero-based month and no
        // padding, e.g. 4 July 2024 gives 2024-6-4; Locale.US keeps the digits ASCII.
        fun dateKey(calendar: Calendar): String {
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            return String.format(Locale.US, "%d-%d-%d", year, month, day)
        }

        fun isWeekend(calendar: Calendar): Boolean {
            val weekday = calendar[Calendar.DAY_OF_WEEK]
            return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY
        }

        // Must be called before the grid is used: selectInitDate must be non-null, initDate if
        // given decides the shown and initial month, minDate -1 means no lower limit, and the
        // closing updateDays rebuilds every cell with the new settings.
        fun configure(
            instance: LptCalendar,
            selectInitDate: Calendar?,
            allowedDate: IntArray,
            minDate: Long,
            isFixDelivery: Boolean,
            type: CalendarType = CalendarType.CalenderTypeBillPay,
            offset: Int = 0,
            isAllowRange: Boolean = true,
            initDate: Calendar? = null,
            displayDate: Calendar? = null
        ) {
           instance.apply {
                // With deliveryDays at 0, setSelected makes the delivered date equal to the
                // selected date.
                deliveryDays = 0
                dayOffset = offset
                allowedDates = allowedDate
                this.displayDate = displayDate
                if (initDate != null) {
                    mInitDate = initDate
                    displayYear = initDate[Calendar.YEAR]
                    displayMonth = initDate[Calendar.MONTH]
                } else {
                    mInitDate = selectInitDate!!
                    displayYear = selectInitDate[Calendar.YEAR]
                    displayMonth = selectInitDate[Calendar.MONTH]
                }
                fixedDelivery = isFixDelivery
                if (minDate != -1L) {
                    setMinDate(minDate)
                }
                // Runs before selectType and allowRange change; the cells built by updateDays
                // below apply the new values.
                setSelected(selectInitDate!!)
                selectType = type
                allowRange = isAllowRange

                titleView.text = resources.getString(
                    R.string.month_space_year,
                    monthNames[displayMonth],
                    displayYear
                )
                if (selectType == CalendarType.CalenderTypeBillPay) {
                    // The previous and next years are loaded too, so adjacent-month days at the
                    // grid edges still see their holidays.
                    getSingleHoliday(displayYear - 1)
                    getSingleHoliday(displayYear)
                    getSingleHoliday(displayYear + 1)
                    // timeZone is assigned after the lookups start: cached years are marked at
                    // once with the zone held before this line, fetched years with the zone
                    // current when their response arrives.
                    timeZone = TimeZone.getTimeZone("America/Los_Angeles")
                } else {
                    timeZone = TimeZone.getDefault()
                }

                updateDays()

            }


        }
    }
}
