/*
 * Shows a bottom-sheet calendar for choosing a bill payment's send-on and deliver dates, then
 * hands the choice back to the parent fragment. onViewCreated reads a Builder from the arguments
 * and sets up the calendar in one of two modes, depending on whether a deliver date already
 * exists. Each date change rewrites two text views and the UTC timestamp field. The confirm
 * handler then reads those same views and that field to build a SelectedDateInfo, so the displayed
 * text is the result's source of truth.
 */
package com.renmenia.billpay.presentation.payment.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.renmenia.billpay.databinding.CalendarFragmentBinding
import com.renmenia.billpay.util.BillPayDateUtils
import com.renmenia.commonui.components.calendar.GDLptCalendar
import com.renmenia.commonui.components.calendar.Holiday
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BillPayCalendarDialog : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()
    internal val viewModel: BillPayCalendarViewModel by viewModel()

    internal lateinit var binding: CalendarFragmentBinding
    /**
     * Stays empty until the calendar reports a non-null start date, and clearing the selection
     * does not reset it.
     */
    private var utcSendOnDate = ""
    /**
     * Null when no arguments were passed, in which case the empty-string and zero defaults below
     * apply.
     */
    private var builder: Builder? = null

    /**
     * Parcelable so it can be carried in the fragment-result Bundle.
     */
    @Parcelize
    data class SelectedDateInfo(
        val deliverDate: String,
        val sendOnDate: String,
        val sendOneTimeWithTimeZone: String,
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, ThemeResources.themeStyle)
        // Back presses and outside taps do not close the sheet, so it can only be left through the
        // icon or the result button.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CalendarFragmentBinding.inflate(inflater, container, false)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33 and above the typed getParcelable overload is used; older versions need the
        // deprecated untyped form, hence the suppression.
        @Suppress("DEPRECATION")
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("builder", Builder::class.java)
        } else {
            arguments?.getParcelable("builder")
        }

        viewModel.holidayYearsLive.observe(viewLifecycleOwner, CachedMonthApplier(this))
        binding.calendar.setGetHolidayByYear(MonthSelectionHandler(this))

        val deliverDate = builder?.deliverDate ?: ""
        val sendOnDate = builder?.sendOnDate ?: ""
        showDates(deliverDate, sendOnDate)

        // An existing deliver date means reopening a scheduled payment, so that date is
        // preselected and the view scrolls back to it.
        if (!builder?.deliverDate.isNullOrEmpty()) {
            val selectedEndDate = Calendar.getInstance()
            val selectedStartDate = parseDate(builder?.deliverDate)
            val selectedEndParsed = parseDate(builder?.sendOnDate)
            // The range start defaults to now and moves back to the deliver date only when that
            // date is earlier than the parsed send-on date.
            if (selectedStartDate < selectedEndParsed) selectedEndDate.time = selectedStartDate.time
            val frequencyDay = builder?.frequencyDay ?: 0
            binding.calendar.setupCalendar(
                defaultSelectedDate = selectedStartDate,
                highlightedDates = intArrayOf(),
                disabledDate = BillPayDateUtils.getStartDate(frequencyDay, builder?.holidays).timeInMillis,
                scrollToDateOnReOpen = true,
                holidays = null,
                frequencyDay = frequencyDay,
                scheduledPayment = true,
                visibleDate = selectedStartDate,
                startDate = selectedEndDate,
            )
        } else {
            val frequencyDay = builder?.frequencyDay ?: 0
            // An offset of 0 gives the default selection, while the frequencyDay offset gives both
            // the disabled boundary and the first visible date.
            val startDate = BillPayDateUtils.getStartDate(0, builder?.holidays)
            val disableDate = BillPayDateUtils.getStartDate(frequencyDay, builder?.holidays)
            binding.calendar.setupCalendar(
                defaultSelectedDate = startDate,
                highlightedDates = intArrayOf(),
                disabledDate = disableDate.timeInMillis,
                scrollToDateOnReOpen = false,
                holidays = null,
                frequencyDay = frequencyDay,
                scheduledPayment = false,
                visibleDate = disableDate,
                startDate = startDate,
            )
        }
        setupListeners()
    }

    private fun parseDate(deliverDate: String?): Calendar {
        // Locale.US keeps English month abbreviations parseable whatever the device locale is.
        val date = SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(deliverDate)
        return Calendar.getInstance().apply { time = date ?: Date() }
    }

    private fun setupListeners() {
        binding.iconImage.setOnClickListener(::closeDialog)
        binding.actionButton.setOnClickListener(::clearSelection)
        binding.cancelButton.setOnClickListener(::sendResultAndDismiss)
        // The listener's arguments are ignored and the calendar's own fields are read instead. A
        // null end shows today's date as text, but a null start leaves utcSendOnDate untouched.
        binding.calendar.setOnDateChangeListener(GDLptCalendar.DateChangeListener { _, _ ->
            with(BillPayDateUtils) {
                updateDisplayedDates(
                    deliverDate = formatDisplayDate(binding.calendar.mEndDate ?: Calendar.getInstance()),
                    sendOnDate = formatDisplayDate(binding.calendar.mStartDate ?: Calendar.getInstance()),
                    calendarStartDate = binding.calendar.mStartDate,
                )
            }
        })
    }

    private fun updateDisplayedDates(deliverDate: String, sendOnDate: String, calendarStartDate: Calendar?) {
        // Keeps the selected start date as a UTC timestamp for the result
        calendarStartDate?.let {
            // The 'Z' is a literal, so the UTC time zone set on the next line is what makes the
            // suffix true.
            val format = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            utcSendOnDate = format.format(it.time)
        }

        binding.amountText.text = sendOnDate
        binding.subtitleText.text = deliverDate
    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    /**
     * Nulls both ends of the range and restyles every day cell so no highlight remains. It then
     * blanks both texts without touching utcSendOnDate.
     */
    private fun clearSelection(view: View) {
        binding.calendar.apply {
            mEndDate = null
            mStartDate = null

            dayCells.forEach { entry ->
                entry.value.updateStyle()
                entry.value.updateBackground()
            }
        }
        showDates()
    }

    private fun sendResultAndDismiss(view: View) {
        // The local names are crossed: the subtitle (deliver date) fills deliverDate, and the
        // amount text (send-on date) fills sendOnDate.
        val sendOnDate = binding.subtitleText.text.toString()
        val keyOfAmount = binding.amountText.text.toString()
        val result = SelectedDateInfo(sendOnDate, keyOfAmount, utcSendOnDate)
        // The same string serves as request key and Bundle key, so the parent must listen on
        // parentFragmentManager under this key.
        parentFragmentManager.setFragmentResult("intent_key_date_refresh", bundleOf("intent_key_date_refresh" to result))
        dismiss()
    }

    private fun showDates(deliverDate: String = "", sendOnDate: String = "") {
        updateDisplayedDates(deliverDate, sendOnDate, null)
    }

    /**
     * Passed in the arguments under the "builder" key. The dates are expected in "MMM dd, yyyy"
     * form for parseDate.
     */
    @Parcelize
    data class Builder(
        val holidays: List<Holiday>,
        val frequencyDay: Int,
        val deliverDate: String,
        var sendOnDate: String,
    ) : Parcelable
}
