package dispute

import android.view.View
import com.aldania.core.features.transactions.DisputeTransactionFragment
import com.aldania.core.features.transactions.events.DisputeTransactionEvent
import com.aldania.go2bank.R

/**
 * The dispute page's taps ([code] 0: "Report transaction now", the account's dispute form in the
 * app's web page; 1: call us, the care number in the dialler).
 */
class FragmentClickListener(private val fragment: DisputeTransactionFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        DisputeTransactionEvent().report(null)
        val viewModel = fragment.viewModel
        when (code) {
            0 -> viewModel.disputeFormUrl?.let {
                DisputeProcessLinkAction.openWebPage(fragment, it, fragment.getString(R.string.dispute_transaction_form_title))
            }
            else -> viewModel.companyContactResponse?.carephonenumber?.takeIf { it.isNotEmpty() }?.let {
                CarePhoneClickHandler(fragment, it).invoke()
            }
        }
    }
}
