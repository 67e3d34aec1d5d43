/*
 * Shows a bottom-sheet calendar whose grid holds the 31 days of January of the current year, lets
 * the user pick a day, and shows a message chosen by that day's day of month. The picked day lives
 * in the companion's selectedCalendar, which every instance shares and which outlives dismissal.
 * onViewCreated builds the grid, the calendar's change listener and initialDate write the
 * selection, and onResume and the listener redraw the message from it through updateDayMessage.
 * The confirm button runs onConfirmListener and then closes the sheet.
 */
package com.renmenia.scc.presentation.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.renmenia.commonui.components.calendar.ScheduleCalendar
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.ScheduleCalendarLayoutBinding
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject

class ScheduleCalenderDialogFragment: BaseBottomSheetDialogFragment() {
    /**
     * Runs when the confirm button is tapped, before the sheet is dismissed; when null, the tap
     * only closes the sheet.
     */
    var onConfirmListener: (() -> Unit)? = null
    /**
     * Assigned in onCreateView, so every use of it, updateDayMessage included, must come after
     * that call.
     */
    lateinit var binding: ScheduleCalendarLayoutBinding
    private val themeModel: ThemeModel by inject()
    /**
     * When set before the view is created, onViewCreated selects this date with its month replaced
     * by January; its year and day of month are kept.
     */
    var initialDate: Date? = null
    /**
     * Makes updateDayMessage also show the day string when the selected day of month equals
     * today's, even for days 5 to 28, whose message is otherwise hidden.
     */
    var highlightToday: Boolean = false
    /**
     * Receives every date change after selectedCalendar has been updated and before the message is
     * redrawn.
     */
    var dateChangeListener: ScheduleCalendar.DateChangeListener? = null


    companion object {
        /**
         * Held in the companion, so all instances share one value and it survives dismissal:
         * reopening the sheet starts from the last picked day and year, with the month reset to
         * January in onViewCreated.
         */
        var selectedCalendar = Calendar.getInstance()
    }

    /**
     * Calls the listener before dismiss, so the callback runs before the dismissal is requested.
     */
    private fun handleConfirmClick(fragment: ScheduleCalenderDialogFragment, view: View) {
        onConfirmListener?.invoke()
        dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme from ThemeResources here, because setStyle must be called
        // before the dialog is created.
        setStyle(STYLE_NORMAL, ThemeResources.dialogStyle)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ScheduleCalendarLayoutBinding.inflate(inflater, container, false)
        // The layout gets its theme through data binding, and updateDayMessage reads it back from
        // binding.theme.
        binding.theme = themeModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Redraws the message from the shared selection each time the sheet resumes, so a pick
        // from an earlier instance or from initialDate is shown.
        updateDayMessage(selectedCalendar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Moves the shared selection into January, the only month the grid holds; e.g. 17 August
        // of a year becomes 17 January of that year.
        selectedCalendar[Calendar.MONTH] = Calendar.JANUARY
        val minDate =  Calendar.getInstance().timeInMillis

        with(binding.calendar) {
            var dayView: View? = null

            // resets the calendar state before the days are laid out
            val minDateMillis = Calendar.getInstance().timeInMillis
            dayCount = 0
            isSingleDate = false
            if (minDateMillis != -1L) {
                setMinDate(minDateMillis)
            }
            if (selectedCalendar != null) {
                setSelected(selectedCalendar)
            }
            // Empties the calendar's day map before the entries below are written through dateMap.
            days.clear()

            val dateMap = days

            val date = Calendar.getInstance()
            // Sets 1 January of the current year and keeps the current time of day; this one date
            // is advanced one day per cell, and each key comes from formatDateKey on it.
            date.set(date[Calendar.YEAR], Calendar.JANUARY, 1)

            // para set resources y fechas por semana
            setSelected(selectedDate) // selects default day
            // Jan 1 goes into w1 of weekOne whatever its weekday, so the columns follow the count
            // of days from the 1st, not weekdays: weekOne holds the 1st to the 7th.
            dayView = findViewById(R.id.weekOne)
            dayView.visibility = View.VISIBLE
            // The three-cell branch runs only when this row's id equals weekFive's; otherwise the
            // row gets seven cells, w1 to w7, and the date stays on the seventh day until the step
            // that follows.
            if (R.id.weekOne == R.id.weekFive) {
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)

            }else{
                // day labels
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w4, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w5, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w6, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w7, date)
            }

            // add a day
            date.add(Calendar.DATE, 1)

            // para set resources y fechas por semana
            dayView = findViewById(R.id.weekTwo)
            dayView.visibility = View.VISIBLE
            // As in weekOne, this row takes seven days, the 8th to the 14th.
            if (R.id.weekTwo == R.id.weekFive){
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)

            }else{
                // day labels
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w4, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w5, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w6, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w7, date)
            }

            // add a day
            date.add(Calendar.DATE, 1)

            // para set resources y fechas por semana
            dayView = findViewById(R.id.weekThree)
            dayView.visibility = View.VISIBLE

            // Holds the 15th to the 21st.
            if (R.id.weekThree == R.id.weekFive){
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)

            }else{
                // day labels
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w4, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w5, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w6, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w7, date)
            }
            // add a day
            date.add(Calendar.DATE, 1)

            // para set resources y fechas por semana
            dayView = findViewById(R.id.weekFour)
            dayView.visibility = View.VISIBLE
            // Holds the 22nd to the 28th.
            if (R.id.weekFour == R.id.weekFive){
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)

            }else{
                // day labels
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w4, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w5, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w6, date)
                date.add(Calendar.DATE, 1)
                dateMap[formatDateKey(date)] = Day(dayView, R.id.w7, date)
            }

            // add a day
            date.add(Calendar.DATE, 1)

            // para set resources y fechas por semana
            dayView = findViewById(R.id.weekFive)
            dayView.visibility = View.VISIBLE
            // The last row has three cells, for the 29th, 30th and 31st, so the map ends with 31
            // entries, one per day of January; the two steps after it leave date on 2 February.
            dateMap[formatDateKey(date)] = Day(dayView, R.id.w1, date)
            date.add(Calendar.DATE, 1)
            dateMap[formatDateKey(date)] = Day(dayView, R.id.w2, date)
            date.add(Calendar.DATE, 1)
            dateMap[formatDateKey(date)] = Day(dayView, R.id.w3, date)
            date.add(Calendar.DATE, 1)

            // add a day
            date.add(Calendar.DATE, 1)

        }

        // A tap on previousButton is handled as the confirm: listener first, then dismiss.
        binding.previousButton.setOnClickListener { view ->
            handleConfirmClick(this, view)
        }

        // User picks pass through here in order: shared state first, then the outside listener,
        // then the message.
        binding.calendar.setOnDateChangeListener(object  : ScheduleCalendar.DateChangeListener {
            override fun onDateChanged(calendar: ScheduleCalendar, date: Calendar) {
                // Stores the calendar's own date object, so later reads of selectedCalendar, e.g.
                // in onResume, see this pick.
                selectedCalendar = date
                dateChangeListener?.onDateChanged(calendar, date)

                if (date != null) {
                    updateDayMessage(date)
                }
            }
        })

        // initialDate sets the companion's selectedCalendar, the calendar's selection and the
        // message.
        initialDate?.let {
            // A fresh Calendar replaces the shared one, so an object stored earlier by the change
            // listener is left unchanged; its year comes from initialDate, not from the year the
            // grid was built for.
            selectedCalendar = Calendar.getInstance()
            selectedCalendar.time = it
            // The grid holds January's days only, so the date is moved there as above.
            selectedCalendar[Calendar.MONTH] = Calendar.JANUARY
            binding.calendar.setSelected(selectedCalendar)
            // onResume runs after onViewCreated and redraws from the shared selection, which now
            // holds this date.
            updateDayMessage(selectedCalendar)
        }
    }

    /**
     * Chooses the message from the day of month alone: 29 to 31 shows day_next on
     * bg_schedule_message in the message color, 1 to 4 shows day_last on the early background in
     * the alternate text color, and 5 to 28 hides both views. With highlightToday on and a day
     * equal to today's, the day string is added, after a blank line for the edge ranges or alone
     * for 5 to 28.
     */
    fun updateDayMessage(mSelectedDate: Calendar){
        val day = mSelectedDate.get(Calendar.DAY_OF_MONTH)
        val theme = binding.theme
        // Only the day of month is compared, so 12 January matches a today of 12 June.
        val isCurrentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day
        // Falls back to opaque black when the theme or its color is missing, or parseColor yields
        // null.
        val color1 = ThemeUtils.parseColor(theme?.messageColor) ?: 0xFF000000.toInt()
        val color2 = ThemeUtils.parseColor(theme?.alternateTextColor) ?: 0xFF000000.toInt()

        if (highlightToday && isCurrentDate){

            // Example: today is the 30th, highlightToday is on and the 30th is selected, so the
            // text is day_next, a blank line, then day, in color1.
            if (day > 28) {
                binding.nextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_schedule_message, null)
                binding.monthText.text = resources.getString(R.string.day_next) + "\n\n" + resources.getString(R.string.day)
                binding.monthText.setTextColor(color1)
                binding.nextButton.visibility = View.VISIBLE
                binding.monthText.visibility = View.VISIBLE
            } else if (day < 5) {
                binding.nextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_schedule_message_early, null)
                binding.monthText.text = resources.getString(R.string.day_last) + "\n\n" + resources.getString(R.string.day)
                binding.monthText.setTextColor(color2)
                binding.nextButton.visibility = View.VISIBLE
                binding.monthText.visibility = View.VISIBLE
            }else{
                // A day from 5 to 28 that is today shows just the day string.
                binding.nextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_schedule_message, null)
                binding.monthText.text = resources.getString(R.string.day)
                binding.monthText.setTextColor(color1)
                binding.nextButton.visibility = View.VISIBLE
                binding.monthText.visibility = View.VISIBLE
            }
        } else {
            if (day > 28) {
                binding.nextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_schedule_message, null)
                binding.monthText.text = resources.getString(R.string.day_next)
                binding.monthText.setTextColor(color1)
                binding.nextButton.visibility = View.VISIBLE
                binding.monthText.visibility = View.VISIBLE
            } else if (day < 5) {
                binding.nextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_schedule_message_early, null)
                binding.monthText.text = resources.getString(R.string.day_last)
                binding.monthText.setTextColor(color2)
                binding.nextButton.visibility = View.VISIBLE
                binding.monthText.visibility = View.VISIBLE
            } else {
                // A day from 5 to 28 without highlighting shows no message, and GONE also frees
                // its space in the layout.
                binding.nextButton.visibility = View.GONE
                binding.monthText.visibility = View.GONE
            }

        }
    }
}
