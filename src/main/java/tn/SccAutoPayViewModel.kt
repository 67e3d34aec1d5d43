package tn

import accounts.AccountStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.GetPaymentResourcesResponse
import com.aldania.networkcorelib.connections.scc.data.Recurringpayment
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayRequest
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import common.ContextProvider
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import qf.ApiCallHelper
import xf.AccountDataHolder
import xm.CardState
import zm.MoneyFormatter

/**
 * The secured card's auto-pay form: what is paid ([paymentType]: statement balance, minimum,
 * current balance or another amount, [amountString]), the day of the month ([scheduleCalendar]),
 * the account it comes from ([sourceAccountIdentifier], one of [accounts]); [save] sets or changes
 * the card's rule ([recurringPayment] when editing), [cancel] turns it off.
 */
class SccAutoPayViewModel : ViewModel() {
    /** An account auto-pay may take the money from. */
    class SourceAccount(val accountIdentifier: String, val label: String, val isAch: Boolean)

    var recurringPayment: Recurringpayment? = null
    val isEdit = MutableLiveData(false)
    var titleRes = MutableLiveData(R.string.set_up_auto_pay_schedule)
    val infoText = MutableLiveData<String>()
    var sourceAccountIdentifier = ""
    var accountIdentifier = ""
    var isACH = false
    var paymentType = "statementBalance"
    var amountString = ""
    var amountDisplay = MutableLiveData<String?>()
    val scheduleCalendar = MutableLiveData<Calendar>()
    val scheduleText = MutableLiveData<String>()
    val isAchWarningVisible = MutableLiveData(false)
    val scheduleDescription = MutableLiveData<String>()
    val canSubmit = MutableLiveData(false)
    val cancelStatus = MutableLiveData<APICallStatus?>()
    val errorStatus = MutableLiveData<APICallStatus>()
    val saveStatus = MutableLiveData<APICallStatus?>()
    val checkMatchResult = MutableLiveData<CashbackResult<Boolean>>()
    val achEligibility = MutableLiveData<CashbackResult<Boolean>>()
    var accounts: List<SourceAccount> = emptyList()

    /** The sources' load: this form and the card account. */
    val loadRequest: SourcesLoad get() = SourcesLoad(this, AccountStore.sccAccountIdentifier().orEmpty())

    fun resetState() {
        recurringPayment = null
        sourceAccountIdentifier = ""
        accountIdentifier = ""
        isACH = false
        amountString = ""
        cancelStatus.value = null
        saveStatus.value = null
        scheduleText.value = ""
    }

    fun resetAmount() {
        amountString = ""
    }

    /** "the 15th" for the day chosen ("" before one is). */
    fun buildScheduleText(): String {
        val day = scheduleCalendar.value?.get(Calendar.DAY_OF_MONTH) ?: return ""
        val suffix = if (day in 11..13) "th" else when (day % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        return "the $day$suffix"
    }

    /** What the amount row shows for the type chosen, and whether the form may be sent. */
    fun recalculate() {
        val context = ContextProvider.appContext()
        amountDisplay.value = when (paymentType) {
            "otherAmount" -> "$" + MoneyFormatter.format(CardState.parse(amountString))
            "minimumPayment" -> context?.getString(R.string.set_up_auto_pay_type_min)
            "currentBalance" -> context?.getString(R.string.set_up_auto_pay_type_current)
            else -> context?.getString(R.string.set_up_auto_pay_type_state)
        }
        canSubmit.value = !scheduleText.value.isNullOrEmpty() && sourceAccountIdentifier.isNotEmpty() &&
            (paymentType != "otherAmount" || CardState.parse(amountString).signum() > 0)
    }

    /** The card's statement and balance (the other amount's limit reads them). */
    fun loadData() {
        viewModelScope.launch {
            val response = SecuredCreditCardConnection().fetchCreditPayments(AccountStore.sccAccountIdentifier().orEmpty())
            if (response.isResponseSuccessful) AccountDataHolder.creditPaymentsResponse = response
        }
    }

    /** Loads again what the form shows. */
    fun refresh() {
        loadData()
        ApiCallHelper.callApi(this, loadRequest, CallbackFactory(null), SuccessHandler(this), ErrorHandler, LoadingState.SHOW_LOADING)
    }

    /** The accounts loaded: a new rule takes the first checking account; the form then checks the rule's own. */
    fun onSources(response: GetPaymentResourcesResponse) {
        accounts = response.sources.orEmpty().map { SourceAccount(it.accountidentifier, it.name + " (..." + it.last4digits + ")", it.type == "ach") }
        val chosen = accounts.firstOrNull { it.accountIdentifier == sourceAccountIdentifier } ?: accounts.firstOrNull { !it.isAch }
        if (chosen != null && (sourceAccountIdentifier.isEmpty() || chosen.accountIdentifier == sourceAccountIdentifier)) selectSource(chosen)
        checkMatchResult.value = CashbackResult(true)
    }

    fun selectSource(source: SourceAccount) {
        sourceAccountIdentifier = source.accountIdentifier
        accountIdentifier = source.accountIdentifier
        isACH = source.isAch
        infoText.value = source.label
        recalculate()
    }

    /** Sets (or changes) the card's auto-pay rule; [saveStatus] hears the outcome. */
    fun save() {
        if (canSubmit.value != true) return
        val request = SccAutoPayRequest(
            ruleid = recurringPayment?.ruleid.orEmpty(),
            payday = scheduleCalendar.value?.get(Calendar.DAY_OF_MONTH)?.toString().orEmpty(),
            paymentamount = if (paymentType == "otherAmount") CardState.parse(amountString).toPlainString().toBigDecimal() else BigDecimal.ZERO,
            paymentamountoption = paymentType,
            recurringcreatedate = recurringPayment?.recurringcreatedate.orEmpty(),
            sourceaccountidentifier = sourceAccountIdentifier,
            sourceoption = if (isACH) "achPull" else "dda"
        )
        viewModelScope.launch {
            val response = SecuredCreditCardConnection().sccAutoPay(request, AccountStore.sccAccountIdentifier().orEmpty())
            saveStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** Turns the card's auto-pay off; [cancelStatus] hears the outcome. */
    fun cancel() {
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().time)
        viewModelScope.launch {
            val response = SecuredCreditCardConnection().cancelSccAutoPay(AccountStore.sccAccountIdentifier().orEmpty(), now)
            cancelStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** "Link a bank account" picked as the source. */
    fun addBank() {
        achEligibility.value = CashbackResult(true)
    }
}

/** The sources' load for [viewModel]'s card account [accountIdentifier]. */
class SourcesLoad(val viewModel: SccAutoPayViewModel, val accountIdentifier: String)

/** The sources' answer, with the load it answers. */
class SourcesResult(val load: SourcesLoad, val response: GetPaymentResourcesResponse) : GatewayResponse() {
    init {
        errors = response.errors
        httpCode = response.httpCode
    }
}

/** Loads the accounts the card's auto-pay may come from. */
class CallbackFactory(private val continuation: Continuation<*>?) : suspend (SourcesLoad) -> SourcesResult {
    override suspend fun invoke(load: SourcesLoad): SourcesResult =
        SourcesResult(load, SecuredCreditCardConnection().fetchPaymentResources(load.accountIdentifier))
}

class SuccessHandler(private val viewModel: SccAutoPayViewModel) : (SourcesResult) -> Unit {
    override fun invoke(result: SourcesResult) = viewModel.onSources(result.response)
}

/** A failed load: the form offers to try again. */
object ErrorHandler : (SourcesResult) -> Unit {
    override fun invoke(result: SourcesResult) {
        result.load.viewModel.errorStatus.value = APICallStatus(false)
    }
}
