package `in`

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.AccountRepository
import cashback.CashbackResult
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.TermType
import com.aldania.networkcorelib.connections.overdraft.OverdraftConnection
import com.aldania.networkcorelib.connections.overdraft.data.OverdraftEligibilityResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.NetworkStatic
import com.aldania.overdraft.event.OverdraftSetUpDirectDepositReportingEvent
import com.aldania.overdraft.model.OverdraftTier
import kotlinx.coroutines.launch
import overdraftconfig.Overdraft
import overdraftconfig.Overdraft.EnrollmentStep
import unnamed.OverdraftEvent

/**
 * The overdraft introduction: the programme's tiers, the step the customer is at (set up direct
 * deposit first, or enrol in the tier the account may join) and where its button leads.
 */
class VaultTransferAndDeleteViewModel : ViewModel() {
    /** The connection the tiers are fetched through again ([refreshData]). */
    var dataSource: OverdraftConnection? = null
    val callStatus = MutableLiveData<APICallStatus>()
    val tiers = MutableLiveData<CashbackResult<List<OverdraftTier>>>()
    val enrollmentState = MutableLiveData<CashbackResult<EnrollmentStep>>()
    val events = MutableLiveData<CashbackResult<OverdraftEvent>>()
    /** The tier the enrolment is for. */
    var selectedTierId: String? = null

    /** Takes an eligibility answer: the tiers, the tier to join and so the step. */
    fun onEligibility(response: OverdraftEligibilityResponse) {
        Overdraft.load(response)
        tiers.value = CashbackResult(Overdraft.tiers.orEmpty())
        if (Overdraft.currentTierId != null) {
            // Already protected: the protection page instead.
            events.value = CashbackResult(OverdraftEvent(OverdraftEvent.ENROLLED, bundleOf("current_tier_id" to Overdraft.currentTierId)))
            return
        }
        selectedTierId = Overdraft.eligibleTierId
        enrollmentState.value = CashbackResult(
            if (selectedTierId == null) EnrollmentStep.SETUP_DIRECT_DEPOSIT else EnrollmentStep.ENROLL_IN_OVERDRAFT
        )
    }

    /** Fetches the tiers again (after a failed load). */
    fun refreshData() {
        val source = dataSource ?: return
        viewModelScope.launch {
            val response = source.getOverdraftEligibility()
            if (response.isResponseSuccessful) onEligibility(response)
            callStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** The failed load is left as it is: the page stays with what it shows. */
    fun backPressed() {
        events.value = CashbackResult(OverdraftEvent(OverdraftEvent.BACK, null))
    }

    /**
     * The button: with a tier to join, the overdraft agreement (the account's agreement document);
     * else setting up direct deposit.
     */
    fun onAction() {
        val step = enrollmentState.value?.peekContent()
        if (step == EnrollmentStep.ENROLL_IN_OVERDRAFT) {
            viewModelScope.launch {
                val terms = AccountConnection().getTerms(AccountRepository.ddaAccountId())
                val url = terms.terms?.firstOrNull { it.termtype == TermType.OVERDRAFT_PROTECTION }?.url
                if (!terms.isResponseSuccessful || url == null) {
                    callStatus.value = APICallStatus(false)
                    return@launch
                }
                events.value = CashbackResult(
                    OverdraftEvent(
                        OverdraftEvent.AGREEMENT,
                        bundleOf("agreement_url" to absolute(url), "current_tier_id" to selectedTierId)
                    )
                )
            }
        } else {
            OverdraftSetUpDirectDepositReportingEvent().report(ReportResult.DEFAULT)
            events.value = CashbackResult(OverdraftEvent(OverdraftEvent.SET_UP_DIRECT_DEPOSIT, null))
        }
    }

    /** A document address the gateway gives relative to itself, made whole. */
    private fun absolute(url: String): String =
        if (url.startsWith("/")) NetworkStatic.config.url.trimEnd('/') + url else url
}
