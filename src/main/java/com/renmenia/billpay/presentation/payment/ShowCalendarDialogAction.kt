/*
 * Works as a callback that receives the loaded holidays and opens the bill pay calendar dialog
 * over the payment fragment. It first hides the progress indicator, then picks a start offset from
 * the payee type and formats the payment's delivery and payment dates. All of these values go into
 * a dialog builder passed in the dialog's arguments.
 */
package com.renmenia.billpay.presentation.payment

import androidx.core.os.bundleOf
import com.renmenia.billpay.CalendarCache as BillPayDeliveryConfig
import com.renmenia.billpay.presentation.payment.dialog.BillPayCalendarDialog
import com.renmenia.commonui.components.calendar.Holiday
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShowCalendarDialogAction(private val fragment: MakeAndEditPaymentFragment) :
    (List<Holiday>) -> Unit {
    override fun invoke(data: List<Holiday>) {
        fragment.hideProgress()
        // Merchant payees use the negated cached year, person payees the negated cached month, and
        // any other payee type uses 0.
        val startDateForEach = when {
            fragment.isMerchantOneTime() || fragment.isMerchant() -> -BillPayDeliveryConfig.selectedYear
            fragment.isPerson() -> -BillPayDeliveryConfig.selectedMonth
            else -> 0
        }
        // Converts "yyyy-MM-dd" to "MMM d, yyyy"; unparsable input gives an empty string
        val formatMonthDay = { inputDate: String ->
            try {
                // Both formatters are created inside the lambda on every call and use Locale.US,
                // so month abbreviations do not depend on the device language.
                val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val outputDateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)

                val date = inputDateFormat.parse(inputDate)

                outputDateFormat.format(date ?: Date())
            } catch (e: Exception) {
                ""
            }
        }
        // A null or empty delivery date skips formatting and gives an empty string; the payment
        // date below follows the same rule.
        val startDateText = fragment.billPayment?.deliveryDate.takeIf { it.orEmpty().isNotEmpty() }
            ?.let {
                formatMonthDay.invoke(it)
            }.orEmpty()
        val endDateText = fragment.billPayment?.paymentDate.takeIf { it.orEmpty().isNotEmpty() }
            ?.let {
                formatMonthDay.invoke(it)
            }.orEmpty()
        val args = BillPayCalendarDialog.Builder(
            data,
            startDateForEach,
            startDateText,
            endDateText
        )
        BillPayCalendarDialog().apply {
            // The builder is stored under the "builder" key, and the dialog is shown with the
            // child fragment manager, so it is tied to this fragment.
            arguments = bundleOf("builder" to args)
        }.show(fragment.childFragmentManager, "BillPayCalendarDialog")
    }
}
