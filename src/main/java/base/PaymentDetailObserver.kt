/*
 * Reacts to one gateway call status for the payment details page, picked by kind, and turns a
 * settled outcome into page state or navigation. Every branch reads the page's view model, so the
 * model must already hold the call's result (detail response, submitted request, error message or
 * holiday calendars) when the status arrives. Successes fill the page, move to the result or done
 * page, or fill shared state; failed loads and submissions show an error dialog.
 */
package base

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.aldania.billpay.fragment.PaymentDetailsFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.FrequencyTypeStatus
import com.aldania.networkcorelib.gateway.APICallStatus
import formatter.FrequencyLabelFormatter
import formatter.PaymentDateFormatter
import shared.SharedBillPayViewModel
import util.AmountFormatUtil

/**
 * The details page's answers, one case a call ([kind]): 0 a scheduled payment loaded (shown as it
 * is), 1 a change and 2 a new payment sent (the result page, or the gateway's refusal), 3 a payment
 * canceled (the done page), 4 the bank holidays (shared with the activity's other pages).
 */
class PaymentDetailObserver(private val fragment: PaymentDetailsFragment, private val kind: Int) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        // A null from isSuccessWithFirstTime ends the call with nothing done; only true or false
        // reaches the branches.
        val success = value.isSuccessWithFirstTime() ?: return
        val viewModel = fragment.viewModel
        // A kind outside 0 to 4 matches no branch and is ignored; kinds 3 and 4 do nothing when
        // the call fails.
        when (kind) {
            0 -> if (success) viewModel.run {
                val payment = paymentDetailResponse.payment
                payeeName.value = payment.payeeName
                amountText.value = AmountFormatUtil.formatAmount(payment.amount)
                paymentDateText.value = PaymentDateFormatter.formatForDisplay(payment.paymentDate)
                deliveryDateText.value = PaymentDateFormatter.formatForDisplay(payment.deliveryDate)
                payeeNote.value = payment.note
                payeeNoteEmpty.value = payment.note.isEmpty()
                // A missing frequency type falls back to FREQUENCY_INVALID, and a missing detail
                // type to 1, before the label is looked up.
                frequencyLabel.value = FrequencyLabelFormatter.getLabel(fragment.requireContext(),
                    payment.frequencyType ?: FrequencyTypeStatus.FREQUENCY_INVALID, detailType.value ?: 1)
                isEditMode.value = false
                isFrequencyEnabled.value = false
            } else fragment.showErrorDialog(null, fragment.getString(R.string.bill_generic_error_msg))
            1, 2 -> if (success) {
                // The result page gets the request the model submitted; the success type is passed
                // on from this page's own arguments, and is null if it had none.
                NavHostFragment.findNavController(fragment).navigate(R.id.to_payment_result, bundleOf(
                    "intent_payment_detail_info" to viewModel.submittedRequest,
                    "intent_payment_success_type" to fragment.arguments?.getString("intent_payment_success_type")
                ))
            } else {
                fragment.showErrorDialog(null, viewModel.errorMessage ?: fragment.getString(R.string.bill_generic_error_msg))
            }
            3 -> if (success) NavHostFragment.findNavController(fragment).navigate(R.id.bill_pay_action_done,
                bundleOf("intent_payment_success_type" to fragment.arguments?.getString("intent_payment_success_type")))
            4 -> if (success) {
                // The provider is scoped to the activity, so every page in that activity gets this
                // same shared model and sees the holidays.
                val shared = ViewModelProvider(fragment.requireActivity() as FragmentActivity)[SharedBillPayViewModel::class.java]
                shared.holidays.value = viewModel.holidayCalendars
                shared.isHolidayLoaded.value = true
            }
        }
    }
}
