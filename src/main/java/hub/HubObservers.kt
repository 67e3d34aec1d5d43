package hub

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import com.renmenia.creditbuilderloan.ui.hub.CBLHubFragment
import formatting.AmountFormatUtil
import service.CblService

/** A document chosen in the hub's "More" sheet (its title and link) opens in a web page. */
class HubStateChangedObserver(private val fragment: CBLHubFragment) : Observer<Pair<String, String>> {
    override fun onChanged(value: Pair<String, String>) {
        fragment.findNavController().navigate((fragment.listener ?: CblService()).documentDirections(value.second, value.first))
    }
}

/** The loan's detail loaded: the hub shows the loan's state, its payments, what is left to pay and the credit score. */
class HubViewStateObserver(private val fragment: CBLHubFragment) : Observer<LoanDetailResponse> {
    override fun onChanged(value: LoanDetailResponse) {
        fragment.hideLoading()
        val summary = value.summary ?: return
        val binding = fragment.hubBinding
        // the credit score part, made again with each load (the account's credit score terms as loaded with it)
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.hub_credit_score_view, com.renmenia.creditbuilderloan.ui.hub.CBLHubCreditScoreFragment::class.java, null).commit()
        fun money(amount: java.math.BigDecimal?) = "$" + AmountFormatUtil.format(amount, "###,##0.00")
        binding.loanStatus.text = fragment.getString(R.string.cbl_hub_status, summary.status)
        binding.monthlyPayment.text = money(summary.fixedmonthlyamount)
        binding.nextDue.text = value.details?.let { fragment.getString(R.string.cbl_hub_next_due, money(it.dueamount), it.duedate) } ?: ""
        binding.nextDue.visibility = if (value.details == null) View.GONE else View.VISIBLE
        binding.remaining.text = fragment.getString(R.string.cbl_hub_remaining, money(summary.remainingpaymentamount))
        binding.loanAmount.text = fragment.getString(
            R.string.cbl_hub_loan, money(summary.totalprincipalamount), summary.loanterm.toString(), "${summary.apr}%"
        )
    }
}
