package com.renmenia.scc.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.renmenia.commonui.components.calendar.CalendarType
import com.renmenia.commonui.components.calendar.GDLptCalendar
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.CalendarBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * A dialog fragment that displays a calendar for date selection.
 * This fragment allows users to select a date from a calendar view and provides callbacks
 * for date changes. The calendar can be configured with an initial date.
 *
 */
class SccCalenderDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Callback that is invoked when a date is changed in the calendar view.
     * Can be used to respond to user interactions with the calendar.
     */
    var dateChangeListener: GDLptCalendar.DateChangeListener? = null

    /**
     * Callback that is invoked when a date is selected (via the done/check button).
     * Use this to handle the final date selection action.
     */
    var onDateSelected: (() -> Unit)? = null
    /**
     * Parsed as yyyy-MM-dd. When null or empty, the title is hidden and no warning check is made.
     */
    var selectedDateText: String? = null

    // The date to be initially displayed in the calendar
    var initialDate: Date? = null

    // Binding for the calendar dialog layout
    private lateinit var binding: CalendarBinding

    /**
     * Static companion object containing utilities for date formatting and UI interactions.
     */
    companion object {
        /**
         * This lives in the companion, so it is shared by every instance. While it is false, the
         * warning content never shows.
         */
        var isWarningEnabled = false

        init {
            Calendar.getInstance()
        }
        /**
         * Handles the selection action when the check button is clicked.
         * Sends the selected date back to the calling fragment as a result.
         *
         * @param sheet The SccCalenderDialogFragment instance
         * @param check The check button view
         */
        internal fun onSelectClicked(
            sheet: SccCalenderDialogFragment,
            check: View
        ) {
            // The date entry is null when the calendar has no selected date.
            sheet.parentFragmentManager.setFragmentResult(
                "vault_calendar_dialog_action_result", bundleOf(
                    "vault_calendar_dialog_action_select_date_str" to sheet.binding.calendar.mStartDate?.time
                )
            )
            // The callback runs after the result is set and before the sheet is dismissed.
            sheet.onDateSelected?.invoke()
            sheet.dismiss()
        }

        /**
         * Formats a calendar date into a consistent string key for date comparison.
         * Returns a space-separated string of year, month, and day components.
         *
         * @param mCalendar The calendar to format
         * @return A string key in the format " year month day"
         */
        fun formatDateKey(mCalendar: Calendar?): String {
            // Null gives an empty string. It never equals a real date's key, since those always
            // start with a space.
            if (mCalendar == null) return ""

            // The month is zero-based, as in Calendar. March the 5th of year Y gives " Y 2 5". The
            // time of day is not part of the key.
            return " ${mCalendar[Calendar.YEAR]} " +
                    "${mCalendar[Calendar.MONTH]} " +
                    "${mCalendar[Calendar.DAY_OF_MONTH]}"
        }
    }

    /**
     * Initializes the fragment and sets the dialog style.
     *
     * @param savedInstanceState Previous state if the fragment is being re-created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.dialogStyle)
    }

    /**
     * Creates the view for the fragment using data binding.
     *
     * @param inflater LayoutInflater to inflate the layout
     * @param container Parent view that the fragment's UI should be attached to
     * @param savedInstanceState Previous state if the fragment is being re-created
     * @return The root view for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CalendarBinding.inflate(inflater, container, false)
        // This is the first access to themeModel, which resolves it from Koin.
        binding.model = themeModel
        return binding.root
    }

    /**
     * Lazy-loaded theme model for UI styling.
     * Uses [SYNCHRONIZED] mode to ensure thread safety during initialization.
     */
    private val themeModel: ThemeModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ThemeModel>()
    }

    /**
     * Called after the fragment's view has been created.
     * Initializes the calendar view, sets up listeners, and handles initial date configuration.
     *
     * @param view The view returned from onCreateView
     * @param savedInstanceState Previous state if the fragment is being re-created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val todayDate = Calendar.getInstance().timeInMillis

        // Configure the calendar with initial settings
        binding.calendar.setupCalendar(
            initialDate?.run { Calendar.getInstance().apply { time = this@run } },
            intArrayOf(),
            todayDate,
            false,
            null,
            0,
            false,
            null,
            null
        )

        // Set up click listener for the check button
        binding.iconView.setOnClickListener { onSelectClicked(this, it) }

        // Set up date change listener with delegation to external listener
        binding.calendar.setOnDateChangeListener(
            object : GDLptCalendar.DateChangeListener {
                override fun onDateChanged(
                    calendar: GDLptCalendar,
                    index: Calendar?
                ) {
                    // The external listener hears of the change before validation. A null date
                    // skips validation.
                    dateChangeListener?.onDateChanged(calendar, index)
                    index?.run {
                        validateSelectedDate(this)
                    }
                }
            }
        )


        // Validate the selected date
        initialDate?.run {
            // This validates the preset date once, so the warning state matches it before the user
            // changes anything.
            validateSelectedDate(Calendar.getInstance().apply { time = this@run })
        }
    }

    fun validateSelectedDate(mSelectedDate: Calendar) {
        if (selectedDateText == null || selectedDateText?.isEmpty() == true) {
            binding.titleText.visibility = View.GONE
            return
        }
        val selectedCalendar = Calendar.getInstance().apply {
            // SimpleDateFormat uses the default locale and time zone and yields midnight of that
            // day. Text that does not fit the pattern throws ParseException.
            time = SimpleDateFormat("yyyy-MM-dd").parse(selectedDateText)
        }

        // The parsed date is midnight, so a later hour on the same day is not before it. The key
        // comparison still counts that as the same day and hides the warning. The warning shows
        // only for a strictly later day while isWarningEnabled is true.
        if (mSelectedDate.before(selectedCalendar) ||
            (Companion.formatDateKey(mSelectedDate) == Companion.formatDateKey(
                selectedCalendar
            ))
            || !(isWarningEnabled)
        ) {
            // An empty selectedDateText hides titleText. Otherwise, only contentLayout is toggled.
            binding.contentLayout.visibility = View.GONE
            return
        }
        binding.contentLayout.visibility = View.VISIBLE
    }
}
