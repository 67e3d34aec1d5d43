package hubpayment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import com.renmenia.creditbuilderloan.ui.hub.CBLHubPaymentFragment
import loan.CreditBuilderLoanNavigator

/** From the hub to making a payment ([isRefresh]: the hub reloads the loan once it is made). */
class MakePaymentDirection(private val paymentInfo: CBLPaymentInfo, private val isRefresh: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_cbl_hub_to_make_payment
    override val arguments: Bundle get() = bundleOf("paymentInfo" to paymentInfo, "isRefresh" to isRefresh)
}

/** From the hub to setting up (or editing) auto-pay. */
class AutoPayDirection(private val paymentInfo: CBLPaymentInfo) : NavDirections {
    override val actionId: Int = R.id.action_cbl_hub_to_auto_pay
    override val arguments: Bundle get() = bundleOf("paymentInfo" to paymentInfo)
}

/** The loan's detail loaded: the payment buttons show for an open loan, auto-pay named as set up or not. */
class LoanDetailObserver(private val fragment: CBLHubPaymentFragment) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        val binding = fragment.binding ?: return
        val summary = ViewModelProvider(fragment.requireActivity())[CreditBuilderLoanNavigator::class.java].currentLoanDetail()?.summary
        binding.root.visibility = if (value.isSuccess && summary?.closedate == null) View.VISIBLE else View.GONE
        binding.autoPayButton.setText(if (summary?.autopaymentcreated == true) R.string.cbl_hub_edit_auto_pay else R.string.cbl_hub_set_up_auto_pay)
    }
}
