package accountsetup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.AccountRepository
import cashback.CashbackResult
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.connections.overdraft.OverdraftConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.aldania.overdraft.event.OverdraftAgreementReportingEvent
import com.aldania.overdraft.event.OverdraftOptInEnableReportingEvent
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import overdraftconfig.Overdraft
import xf.AccountDataHolder

/**
 * The overdraft protection of the deposit account: its status as the home's tile and deep link
 * fetch it, the agreement's acceptance with the enrolment, the protected account's state and
 * leaving the protection.
 */
class OverdraftViewModel : ViewModel() {
    /** True when the customer is signed up for overdraft protection. */
    val overdraftStatus = MutableLiveData<Boolean>()
    val overdraftError = MutableLiveData<GatewayResponse>()

    /** The tier the agreement enrols in. */
    var currentTierId: String? = null
    /** The outcome of the agreement's and the protection page's calls. */
    val callStatus = MutableLiveData<APICallStatus>()
    val apiStatus = callStatus
    /** True once enrolled. */
    val optInResult = MutableLiveData<CashbackResult<Boolean>>()
    /** True when the agreement page has nothing left to do (the account is already enrolled). */
    val exitResult = MutableLiveData<CashbackResult<Boolean>>()

    /** The account's available balance. */
    val cardState = MutableLiveData<BigDecimal?>()
    /** The protected account's state: 0 protected, 1 overdrawn within the coverage, 2 coverage used up, 4 paused. */
    var overdraftState: Int = 0
    /** True once the protection is left (the result page follows). */
    val cashbackResult = MutableLiveData<CashbackResult<Boolean>>()
    /** True when leaving succeeded (the page shows the account unprotected), false to offer it again. */
    val optOutResult = MutableLiveData<Boolean?>()

    /** Accepts the overdraft agreement for the deposit account and enrols it in [currentTierId]. */
    fun updateOptInState() {
        val event = OverdraftAgreementReportingEvent()
        viewModelScope.launch {
            val accountId = AccountRepository.ddaAccountId()
            val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
            val accepted = AccountConnection().acceptTerms(
                accountId,
                AcceptTermsRequest(listOf(AcceptTermsRequest.AcceptTerms(AGREEMENT_TERMS_ID, now, true)))
            )
            val response = if (accepted.isResponseSuccessful) {
                OverdraftConnection().enrollInOverdraft(currentTierId ?: "")
            } else accepted
            if (response.isResponseSuccessful) {
                AccountDataHolder.isOverdraftEnabled = true
                Overdraft.currentTierId = currentTierId
                event.report(ReportResult.SUCCESS)
                OverdraftOptInEnableReportingEvent().report(ReportResult.SUCCESS)
                optInResult.value = CashbackResult(true)
            } else if (response.httpCode == 409) {
                event.report(ReportResult.FAILED)
                exitResult.value = CashbackResult(true)
            } else {
                event.report(ReportResult.FAILED)
                callStatus.value = APICallStatus(false)
            }
        }
    }

    /** Works out the protected account's state from its [balance] and the coverage of [tierId]. */
    fun loadTier(balance: BigDecimal?, tierId: String) {
        val coverage = Overdraft.tiers?.find { it.tierId == tierId }?.coverageAmount
        val amount = balance ?: BigDecimal.ZERO
        overdraftState = when {
            Overdraft.isSuspended -> 4
            amount.signum() >= 0 -> 0
            coverage != null && amount.negate() < coverage -> 1
            else -> 2
        }
    }

    /** Leaves the protection of the tier the account is in. */
    fun optOut() {
        viewModelScope.launch {
            val response = OverdraftConnection().declineOverdraft(Overdraft.currentTierId ?: "")
            if (response.isResponseSuccessful) {
                AccountDataHolder.isOverdraftEnabled = false
                Overdraft.currentTierId = null
                optOutResult.value = true
                cashbackResult.value = CashbackResult(true)
            } else {
                callStatus.value = APICallStatus(false)
            }
        }
    }

    companion object {
        /** The terms identifier of the overdraft agreement. */
        const val AGREEMENT_TERMS_ID = "overdraft"
    }
}
