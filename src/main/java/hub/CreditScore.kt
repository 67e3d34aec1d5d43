package hub

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.creditscoreview.VantageScoreViewV2
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.renmenia.creditbuilderloan.ui.hub.CBLHubCreditScoreFragment
import com.renmenia.creditbuilderloan.ui.hub.CreditScoreResult

/** The base of the hub's credit score part. */
abstract class CreditScoreBaseFragment : BaseFragment()

/** The hub reads the loan again, and with it its credit score part. */
private fun reloadHub(fragment: CBLHubCreditScoreFragment) =
    fragment.parentFragmentManager.setFragmentResult("request_key_loan_detail_refresh", Bundle.EMPTY)

/** The score loaded (null: it could not be): the score view shows it. */
class CreditScoreStateObserver(private val fragment: CBLHubCreditScoreFragment) : Observer<CreditScoreResponse?> {
    override fun onChanged(value: CreditScoreResponse?) {
        val view = fragment.view?.findViewById<VantageScoreViewV2>(R.id.vantage_score_view) ?: return
        if (value == null) view.updateState("api_error") else view.setData(value)
    }
}

/** A score that could not be had ("api_error", "score_not_available") tapped: loaded again. */
class CreditScoreClickListener(private val fragment: CBLHubCreditScoreFragment) : VantageScoreViewV2.OnVantageScoreViewClickListener {
    override fun onClick(state: String) {
        if (state == "api_error" || state == "score_not_available") reloadHub(fragment)
    }
}

/** The credit score page's answer (the customer opted in or out), taken once: the hub reads the score again. */
class CreditScoreOptObserver(private val fragment: CBLHubCreditScoreFragment, private val handle: SavedStateHandle) : Observer<CreditScoreResult> {
    override fun onChanged(value: CreditScoreResult) {
        handle.remove<CreditScoreResult>("credit_score_opt_result")
        reloadHub(fragment)
    }
}
