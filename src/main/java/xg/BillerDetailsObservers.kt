/*
 * Handles the payee details page's view-model answers, its delete dialog's buttons and a tap on a
 * payment. The delete dialog's Delete button asks the view model to delete the payee. An observer
 * built with kind 0 then reports the page's analytics event and runs the page's delete-confirm
 * callback. An observer built with kind 1 refills the page's three adapters from the view model's
 * payment lists.
 */
package xg

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.billpay.fragment.payee.BillerDetailsFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.BillPayment
import com.aldania.networkcorelib.gateway.APICallStatus

/** The payee page's answers ([kind] 0: the payee deleted, the page closes; 1: its payments, into the three lists). */
class BillerDetailsObserver(private val fragment: BillerDetailsFragment, private val kind: Int) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        // A null answer means there is nothing to handle, so the observer returns without touching
        // the page.
        val success = value.isSuccessWithFirstTime() ?: return
        val viewModel = fragment.getViewModel()
        if (!success) {
            // For kind 0 the view model's own error message is shown, falling back to the generic
            // text when it is null; kind 1 always shows the generic text.
            fragment.showErrorDialog(null, viewModel.errorMessage.takeIf { kind == 0 } ?: fragment.getString(R.string.bill_generic_error_msg))
            return
        }
        when (kind) {
            0 -> {
                fragment.analyticsEvent?.let { com.aldania.baseuilib.analytics.AnalyticsTracker.track(it) }
                BillerDetailsFragment.DeleteConfirmCallback(fragment).invoke()
            }
            1 -> {
                // Each list is copied first, so later changes in the view model do not reach an
                // adapter until the next notify.
                fragment.scheduledAdapter.items = ArrayList(viewModel.scheduledPayments)
                fragment.upcomingAdapter.items = ArrayList(viewModel.upcomingPayments)
                fragment.historyAdapter.items = ArrayList(viewModel.paymentHistory)
                fragment.scheduledAdapter.notifyDataSetChanged()
                fragment.upcomingAdapter.notifyDataSetChanged()
                fragment.historyAdapter.notifyDataSetChanged()
            }
        }
    }
}

/** The delete dialog: Delete removes the payee, Cancel closes the dialog. */
class DeleteBillerDialogListener(private val fragment: BillerDetailsFragment) : BaseDialogHandle.Listener {
    /**
     * Kept from onBind because onNegativeClick receives no handle; it stays null if the dialog was
     * never bound.
     */
    private var dialog: BaseDialogHandle? = null

    override fun onBind(dialogHandle: BaseDialogHandle, key: String) {
        dialog = dialogHandle
    }

    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        // With no payee loaded, the dialog just closes and nothing is deleted.
        fragment.payee?.let { fragment.getViewModel().deletePayee(it.payeeidentifier) }
    }

    override fun onNegativeClick() {
        dialog?.dismiss()
    }
}

/** A scheduled payment of the payee opens its details. */
class BillerDetailsItemClickListener(private val fragment: BillerDetailsFragment) : (BillPayment) -> Unit {
    override fun invoke(payment: BillPayment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.to_payment_schedule_detail, bundleOf(
            "intent_payment_detail_type" to 1,
            "intent_bill_pay_item_identify" to payment.paymentIdentifier,
            "intent_payment_success_type" to "payment_type_biller_detail_OPERATION"))
    }
}
