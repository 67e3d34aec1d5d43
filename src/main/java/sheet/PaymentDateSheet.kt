package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import com.aldania.securedcard.fragment.SCCPaymentFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import viewmodel.SccPaymentViewModel

/** The secured card payment's day: today or a later one; the pick goes to the payment page's view model. */
class PaymentDateSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CalendarView(inflater.context).apply {
            minDate = Calendar.getInstance().timeInMillis - 1000
            date = selectedDate.timeInMillis
            setOnDateChangeListener { _, year, month, day ->
                selectedDate = Calendar.getInstance().apply { set(year, month, day) }
                (parentFragment as? SCCPaymentFragment)?.viewModel?.let {
                    it.validateAmount()
                    SccPaymentViewModel.refreshSummary(it)
                }
                dismiss()
            }
        }

    companion object {
        /** The day the payment is made on (the page starts it at today). */
        var selectedDate: Calendar = Calendar.getInstance()
    }
}
