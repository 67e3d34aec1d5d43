package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renmenia.commonui.components.calendar.CalendarType
import com.aldania.baseuilib.extension.LptCalendar
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.HolidayCalendar
import sg.DialogBillPayCalendarBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The payment's delivery date on the calendar: the payment is sent [Builder.daysOffset] business
 * days (a negative count) before the day it arrives, so the first day it can arrive is that many
 * business days after today (weekends and [Builder.holidays] skipped). Done hands the delivery and
 * send dates (MM/dd/yyyy, and the send date with its time zone) to the listener.
 */
class DateSelectionDialog(val builder: Builder) : DialogFragment() {

    class Builder(val fragmentManager: FragmentManager) {
        var holidays: List<HolidayCalendar> = emptyList()
        var sendOnDate: String = ""
        var selectedDate: String = ""
        var daysOffset: Int = 0
        var listener: OnDatesSelectedListener? = null
    }

    interface OnDatesSelectedListener {
        fun onDatesSelected(dialog: DateSelectionDialog?, deliverDate: String, sendOnDate: String, sendOneTimeWithTimeZone: String)
    }

    private val display = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    private fun isBusinessDay(day: Calendar): Boolean {
        val key = String.format(Locale.US, "%04d-%02d-%02d", day[Calendar.YEAR], day[Calendar.MONTH] + 1, day[Calendar.DAY_OF_MONTH])
        return !LptCalendar.isWeekend(day) && builder.holidays.none { it.date.startsWith(key) }
    }

    /** The first day a payment sent today (or on the next business day) can arrive. */
    private fun firstDeliveryDay(): Calendar {
        val day = Calendar.getInstance()
        while (!isBusinessDay(day)) day.add(Calendar.DAY_OF_MONTH, 1)
        var days = -builder.daysOffset
        while (days > 0) {
            day.add(Calendar.DAY_OF_MONTH, 1)
            if (isBusinessDay(day)) days--
        }
        return day
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBillPayCalendarBinding.inflate(inflater, container, false)
        val first = firstDeliveryDay()
        val chosen = runCatching { Calendar.getInstance().apply { time = display.parse(builder.selectedDate)!! } }.getOrNull()
            ?.takeIf { !it.before(first) } ?: first
        LptCalendar.configure(binding.calendar, chosen, intArrayOf(), first.timeInMillis, true,
            CalendarType.CalenderTypeBillPay, builder.daysOffset)
        binding.doneButton.setOnClickListener {
            val deliver = binding.calendar.selectedDate
            val send = binding.calendar.mStartDate ?: deliver
            val zoned = SimpleDateFormat("yyyy-MM-dd'T'00:00:00Z", Locale.US).apply { timeZone = binding.calendar.timeZone }
            builder.listener?.onDatesSelected(this, display.format(deliver.time), display.format(send.time), zoned.format(send.time))
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.title.text = getString(R.string.payment_detail_calendar_title)
        return binding.root
    }
}
