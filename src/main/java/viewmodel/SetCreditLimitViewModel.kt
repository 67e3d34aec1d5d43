package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.GetCreditLimitResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.securedcard.events.CreditLimitEvent
import common.ContextProvider
import java.math.BigDecimal
import kotlinx.coroutines.launch
import util.MoneyFormatter

/**
 * The set-limit page of a secured card whose security deposit is not funded yet: the deposit
 * account's funds ([fetchCurrentBalance] → [currentBalance]), the card's credit line and the least
 * deposit ([fetchCreditLimit] → [creditLimitResult]), the limit typed within the range
 * ([currentLimit]) and its funding ([setLimit] → [setLimitStatus]); [apiCallStatus] is each load's outcome.
 */
class SetCreditLimitViewModel : ViewModel() {
    val apiCallStatus = MutableLiveData<APICallStatus>()
    val currentBalance = MutableLiveData<CashbackResult<String>>()
    val creditLimitResult = MutableLiveData<CashbackResult<GetCreditLimitResponse>>()
    val setLimitStatus = MutableLiveData<APICallStatus>()
    var currentLimit: String? = null
    val creditLimitEvent = CreditLimitEvent(Report.Name("Set_credit_limit"))
    private var creditLine: GetCreditLimitResponse.CreditLine? = null

    suspend fun fetchCurrentBalance(): DDAAccountsResponse = AccountConnection().getDDAAccounts()

    /** The deposit account's available balance, the most the deposit may take. */
    fun postCurrentBalance(response: DDAAccountsResponse) {
        val balance = response.accounts?.firstOrNull()?.availablebalance ?: BigDecimal.ZERO
        currentBalance.value = CashbackResult(balance.toPlainString())
    }

    suspend fun fetchCreditLimit(accountIdentifier: String): GetCreditLimitResponse =
        SecuredCreditCardConnection().fetchCreditLimitInfo(accountIdentifier)

    fun postCreditLimit(response: GetCreditLimitResponse) {
        creditLine = response.creditline
        creditLimitResult.value = CashbackResult(response)
    }

    /** The credit line could not be had: no limit may be set, and the page shows the failure. */
    fun onCreditLimitError() {
        creditLine = null
        currentLimit = null
        apiCallStatus.value = APICallStatus(false)
    }

    /** The highest limit the card may take ("Up to $x"). */
    fun getMaxLimitText(context: Context?): String {
        val max = MoneyFormatter.format(creditLine?.maxcreditline, "###,##0.00").replace(".00", "")
        return (context ?: ContextProvider.appContext())?.getString(R.string.credit_set_limit_max, max) ?: max
    }

    /** Funds the security deposit with [amount] from the deposit account: the card's credit limit. */
    fun setLimit(amount: String) {
        viewModelScope.launch {
            val response = SecuredCreditCardConnection().transferCreditLimitFunds(amount)
            creditLimitEvent[Report.EventKey.ResultConfirmLimitKey()] = if (response.isResponseSuccessful) "success" else "failure"
            creditLimitEvent.report(null)
            setLimitStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}
