package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.math.BigDecimal
import java.util.Calendar

/**
 * The day of a loan payment: a calendar from today to [endDate], open at [chosenDate] when one was
 * chosen before, else at [startDate] (the payment's due date); the day picked goes to [onSelected]. [dueAmount] and [minimumPayment] are what
 * the payment is for.
 */
class PaymentDatePickerDialog(
    val dueAmount: BigDecimal?,
    val minimumPayment: BigDecimal?,
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val chosenDate: Calendar?,
    private val onSelected: (Calendar) -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val shown = chosenDate ?: startDate
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            onSelected(Calendar.getInstance().apply { set(year, month, day, 0, 0, 0); set(Calendar.MILLISECOND, 0) })
        }, shown[Calendar.YEAR], shown[Calendar.MONTH], shown[Calendar.DAY_OF_MONTH]).apply {
            datePicker.minDate = today.timeInMillis
            datePicker.maxDate = maxOf(endDate.timeInMillis, today.timeInMillis)
        }
    }

    fun display(fragmentManager: FragmentManager) = show(fragmentManager, "PaymentDatePickerDialog")
}
