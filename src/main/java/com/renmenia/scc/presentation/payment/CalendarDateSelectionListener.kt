/*
 * Calendar listener that writes the picked date into the payment view model, marks the custom-date
 * option, then refreshes date text and payment state.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonui.components.calendar.GDLptCalendar
import java.util.Calendar

class CalendarDateSelectionListener(
    private val fragment: SCCPaymentFragment
) : GDLptCalendar.DateChangeListener {

    override fun onDateChanged(picker: GDLptCalendar, selectedDate: Calendar?) {
        val vm = fragment.viewModel
        // A null selection falls back to the current time, so paymentDate is not set to null here.
        vm.paymentDate.value = selectedDate ?: Calendar.getInstance()
        vm.selectedOption = "ITEM_SELECTED_OTHER"
        vm.updateDateText()
        vm.updatePaymentState()
    }
}
