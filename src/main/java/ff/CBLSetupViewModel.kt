package ff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.TermType
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.LoanPlan
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch

/**
 * The set-up page's loan plans (the gateway's loan template, [plans], given once) with whether they
 * came ([status]), and the links of the loan's three documents ([amounts]: the loan agreement, the
 * e-sign agreement, the privacy policy) from the customer's account terms.
 */
class CBLSetupViewModel : ViewModel() {
    val plans = MutableLiveData<CashbackResult<List<LoanPlan>>>()
    val status = MutableLiveData<APICallStatus>()
    val amounts = ArrayList<String?>()

    init {
        viewModelScope.launch {
            val template = CBLConnection().getLoanTemplate()
            if (template.isResponseSuccessful) plans.value = CashbackResult(template.plans.orEmpty())
            status.value = APICallStatus(template.isResponseSuccessful)
            val account = AccountConnection().getAccountDetails()
            if (!account.isResponseSuccessful) return@launch
            val terms = CBLConnection().getTerms(account.accountidentifier).terms.orEmpty()
            val links = listOf(TermType.CBL_LOAN, TermType.CBL_ECA, TermType.CBL_PRIVACY_POLICY)
                .mapNotNull { type -> terms.firstOrNull { it.termtype == type }?.url }
            if (links.size == 3) amounts.addAll(links)
        }
    }

    /** The term lengths, in months, of [loanPlans] (in their order). */
    fun prefix(loanPlans: List<LoanPlan>?): List<Int>? = loanPlans?.map { it.loantermlength ?: 0 }
}
