/*
 * Shows the loan's transactions as text rows in a plain vertical layout, rebuilt each time the
 * shared loan detail changes. The detail comes from an activity-scoped view model, so it is the
 * same instance other hub parts read. Tapping a row opens the payment detail page for that
 * transaction.
 */
package hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import cbl.CBLPaymentDetailFragmentArgs
import com.aldania.go2bank.R
import formatting.AmountFormatUtil
import loan.CreditBuilderLoanNavigator
import util.PaymentInfoMapper

/** The hub's list of the loan's transactions (payments and the loan's own), newest first, from the loan's detail; each opens its detail. */
class TransactionListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as LinearLayout
        // The view model is scoped to the activity, the same way LoanDetailObserver fetches it, so
        // this list sees the detail loaded for the rest of the hub.
        val model = ViewModelProvider(requireActivity())[CreditBuilderLoanNavigator::class.java]
        // Each new detail clears the old rows first, so repeated loads do not stack duplicate
        // rows.
        model.loanDetail.observe(viewLifecycleOwner) { detail ->
            list.removeAllViews()
            val transactions = detail.transactions.orEmpty()
            // With no transactions, or a null list, only the placeholder row shows, because the
            // loop below then adds nothing.
            if (transactions.isEmpty()) {
                list.addView(TextView(requireContext()).apply { text = getString(R.string.cbl_hub_no_transactions) })
            }
            transactions.forEach { t ->
                list.addView(TextView(requireContext()).apply {
                    // A missing description falls back to the transaction type, and the formatted
                    // amount gets a dollar sign in front.
                    text = getString(
                        R.string.cbl_hub_transaction, t.transactiondate, t.description ?: t.loanpaymenttransactiontype,
                        "$" + AmountFormatUtil.format(t.transferamount, "###,##0.00")
                    )
                    setPadding(0, 12, 0, 12)
                    // a transaction's detail page
                    setOnClickListener {
                        // The tap passes the loan name, this row's transaction and payment info
                        // mapped from the detail that built the row.
                        findNavController().navigate(
                            R.id.action_cbl_hub_to_payment_detail,
                            CBLPaymentDetailFragmentArgs(getString(R.string.cbl_loan_name), t, PaymentInfoMapper.fromLoanDetail(detail)).toBundle()
                        )
                    }
                })
            }
        }
    }
}
