package viewmodel

import accounts.AccountStore
import androidx.lifecycle.MutableLiveData
import cashback.CashbackResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.aldania.networkcorelib.connections.scc.data.GetBillSectionResponse
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import com.aldania.networkcorelib.connections.transactions.TransactionsConnection
import com.aldania.networkcorelib.connections.account.data.GetTransactionsResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch
import zm.DateFormatter
import zm.MoneyFormatter
import java.math.BigDecimal
import kotlin.coroutines.Continuation

/**
 * The secured card hub's state: the card account ([hubAccount]), what its bill asks for
 * ([sccPaymentType]: 1 past due, 2 auto-pay set, 3 a one-time payment scheduled, 4/6 nothing due,
 * 5 the days left and the day due; 0 nothing to say), its transactions ([txnDataList]), its credit score
 * ([creditScoreData]) and its card's lock ([lockCardStatus]: locked or not).
 */
class SccHubViewModel : ViewModel() {
    val progressVisible = MutableLiveData(false)
    var hubAccount: Sccaccount? = null
        set(value) {
            field = value
            account.value = value
        }
    /** The card account as the page's binding shows it. */
    val account = MutableLiveData<Sccaccount?>()
    var currentCard: Sccaccount? = null
    var billSectionResponse: GetBillSectionResponse? = null
    var creditScoreData: CreditScoreResponse? = null

    val cardDataStatus = MutableLiveData<APICallStatus>()
    val transactionDataStatus = MutableLiveData<APICallStatus>()
    val refreshAccountStatus = MutableLiveData<APICallStatus>()
    val creditScoreViewStatus = MutableLiveData<APICallStatus>()
    val paperlessStatus = MutableLiveData<APICallStatus?>()
    val loadStatus = MutableLiveData<APICallStatus>()
    val sccPaymentType = MutableLiveData<Int>()
    val txnDataList = MutableLiveData<List<Any>>()
    val sccTransactionList = MutableLiveData<CashbackResult<List<Any>>>()
    val lockCardStatus = MutableLiveData<Boolean>()

    var OneClickPaidAmount = ""
    var OneClickBillDate = ""
    var recurringPaymentAmount = ""
    var recurringPaymentDay = ""
    var autoPayBillDue = ""
    var autoPayDueDate = ""
    var isPaymentNotDue = false
    /** True while no auto-pay is set (the link offers to set one up). */
    var mNeedShowEdit = true
    /** Which link sits between the bill's texts: 0 make a payment, 2 none. */
    var mNeedStateStyle = 0

    /** Makes [request]; its answer goes to [onSuccess] or [onFailure], then [status] hears the outcome. */
    fun <T : GatewayResponse> launchApi(
        status: MutableLiveData<APICallStatus>,
        request: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailure: (T) -> Unit = {},
        loadingState: LoadingState = LoadingState.NONE
    ) {
        val shows = loadingState == LoadingState.SHOW_LOADING
        if (shows) progressVisible.value = true
        viewModelScope.launch {
            val response = request()
            if (shows) progressVisible.value = false
            if (response.isResponseSuccessful) onSuccess(response) else onFailure(response)
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** A closed account: its bill asks for nothing. */
    fun needUpdateState() {
        sccPaymentType.value = 0
    }

    /** The card's lock as the account's card gives it. */
    fun loadCardsWithRewriteData() {
        val card = AccountStore.paymentInstrument(payment.PaymentInstrumentType.SCC) ?: return
        lockCardStatus.value = card.paymentinstrumentlockstatus.equals("locked", ignoreCase = true)
    }

    /** Locks ([lock]) or unlocks the card with the gateway; [lockCardStatus] then gives the card's state. */
    fun changeLockStatus(lock: Boolean) {
        val card = AccountStore.paymentInstrument(payment.PaymentInstrumentType.SCC) ?: return
        viewModelScope.launch {
            val response = PaymentInstrumentConnection().updatePaymentInstrumentStatusByAccountIdentifier(
                card.paymentinstrumentidentifier, AccountStore.sccAccountIdentifier().orEmpty(), if (lock) "pause" else "unpause"
            )
            if (response.isResponseSuccessful) card.paymentinstrumentlockstatus = if (lock) "Locked" else "Unlocked"
            else loadStatus.value = APICallStatus(false)
            lockCardStatus.value = card.paymentinstrumentlockstatus.equals("locked", ignoreCase = true)
        }
    }

    /** Cancels the scheduled one-time payment; [paperlessStatus] hears the outcome. */
    fun cancelOneTimePayment() {
        val rule = billSectionResponse?.nearestonetimepayment?.ruleid ?: return
        viewModelScope.launch {
            val response = SecuredCreditCardConnection().cancelSccTransation(rule)
            paperlessStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** What the bill asks for, from the account's payment and the bill's scheduled payments. */
    fun onBillSection(response: GetBillSectionResponse) {
        billSectionResponse = response
        val payment = hubAccount?.payment
        val recurring = response.recurringpayments?.firstOrNull()
        val oneTime = response.nearestonetimepayment
        mNeedShowEdit = recurring == null
        mNeedStateStyle = if (recurring == null) 0 else 2
        val due = payment?.remainingminimumdue ?: BigDecimal.ZERO
        isPaymentNotDue = due.signum() <= 0
        sccPaymentType.value = when {
            recurring != null -> {
                recurringPaymentAmount = recurring.paymentamount?.toBigDecimalOrNull()?.let { "$" + MoneyFormatter.format(it) }
                    ?: recurring.paymentamountoption
                recurringPaymentDay = ordinal(recurring.payday)
                2
            }
            oneTime != null -> {
                OneClickPaidAmount = oneTime.paymentamount.toBigDecimalOrNull()?.let { "$" + MoneyFormatter.format(it) } ?: oneTime.paymentamount
                OneClickBillDate = DateFormatter.formatDate(oneTime.scheduleddatetime)
                3
            }
            payment == null -> 0
            payment.ispastdue -> 1
            isPaymentNotDue -> if ((hubAccount?.sccbalance?.postedbalance ?: BigDecimal.ZERO).signum() == 0) 6 else 4
            else -> {
                autoPayBillDue = "${payment.paymentdueindays} days"
                autoPayDueDate = DateFormatter.formatDate(payment.paymentduedate.orEmpty())
                5
            }
        }
    }

    /** A failed load of the hub's data. */
    fun onLoadFailed() {
        loadStatus.value = APICallStatus(false)
    }

    private fun ordinal(day: Int): String = day.toString() + when {
        day % 100 in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}

/** The card accounts again (their balances and cards). */
class CardDataRequest(private val viewModel: SccHubViewModel, private val continuation: Continuation<*>?) : suspend () -> SecuredCreditCardResponse {
    override suspend fun invoke(): SecuredCreditCardResponse = SecuredCreditCardConnection().getSecuredCreditCardAccountInfo()
}

/** The card accounts are kept; the hub's account is the first. */
class CardDataSuccess(private val viewModel: SccHubViewModel) : (SecuredCreditCardResponse) -> Unit {
    override fun invoke(response: SecuredCreditCardResponse) {
        AccountStore.keep(response)
        response.sccaccounts?.firstOrNull()?.let { viewModel.hubAccount = it }
        viewModel.loadCardsWithRewriteData()
    }
}

class CardDataFailure(private val viewModel: SccHubViewModel) : (SecuredCreditCardResponse) -> Unit {
    override fun invoke(response: SecuredCreditCardResponse) = viewModel.onLoadFailed()
}

/** The card's scheduled and recurring payments. */
class BillDataRequest(private val viewModel: SccHubViewModel, private val continuation: Continuation<*>?) : suspend () -> GetBillSectionResponse {
    override suspend fun invoke(): GetBillSectionResponse =
        SecuredCreditCardConnection().fetchGetBillSection(AccountStore.sccAccountIdentifier().orEmpty())
}

class BillDataSuccess(private val viewModel: SccHubViewModel) : (GetBillSectionResponse) -> Unit {
    override fun invoke(response: GetBillSectionResponse) = viewModel.onBillSection(response)
}

class BillDataFailure(private val viewModel: SccHubViewModel) : (GetBillSectionResponse) -> Unit {
    override fun invoke(response: GetBillSectionResponse) = viewModel.onLoadFailed()
}

/** The card account's transactions, newest first. */
class TransactionDataRequest(private val continuation: Continuation<*>?) : suspend () -> GetTransactionsResponse {
    override suspend fun invoke(): GetTransactionsResponse =
        TransactionsConnection().getSearchdTransactionsByAccount(20, null, null, "", AccountStore.sccAccountIdentifier().orEmpty(), "")
}

class TransactionDataSuccess(private val viewModel: SccHubViewModel) : (GetTransactionsResponse) -> Unit {
    override fun invoke(response: GetTransactionsResponse) {
        val rows: List<Any> = ArrayList<Any>(response.getMergedTransactions())
        viewModel.txnDataList.value = rows
        viewModel.sccTransactionList.value = CashbackResult(rows)
    }
}

class TransactionDataFailure(private val viewModel: SccHubViewModel) : (GetTransactionsResponse) -> Unit {
    override fun invoke(response: GetTransactionsResponse) = viewModel.onLoadFailed()
}

/** The card's credit score. */
class CreditScoreRequest(private val accountIdentifier: String, private val continuation: Continuation<*>?) : suspend () -> CreditScoreResponse {
    override suspend fun invoke(): CreditScoreResponse = SecuredCreditCardConnection().getCreditScore(accountIdentifier)
}

class CreditScoreSuccess(private val viewModel: SccHubViewModel) : (CreditScoreResponse) -> Unit {
    override fun invoke(response: CreditScoreResponse) {
        viewModel.creditScoreData = response
    }
}

class CreditScoreFailure(private val viewModel: SccHubViewModel) : (CreditScoreResponse) -> Unit {
    override fun invoke(response: CreditScoreResponse) {
        viewModel.creditScoreData = null
    }
}

/** The card accounts again, after a page changed them. */
class RefreshAccountRequest(private val continuation: Continuation<*>?) : suspend () -> SecuredCreditCardResponse {
    override suspend fun invoke(): SecuredCreditCardResponse = SecuredCreditCardConnection().getSecuredCreditCardAccountInfo()
}

object RefreshAccountSuccess : (SecuredCreditCardResponse) -> Unit {
    override fun invoke(response: SecuredCreditCardResponse) = AccountStore.keep(response)
}

/** [AccountStore.refreshAccount]'s outcomes: the account refreshed goes to [callback]. */
class RefreshSuccessHandler(private val callback: (Sccaccount?) -> Unit) : (SecuredCreditCardResponse) -> Unit {
    override fun invoke(response: SecuredCreditCardResponse) = callback(response.sccaccounts?.firstOrNull())
}

object RefreshFailureHandler : (SecuredCreditCardResponse) -> Unit {
    override fun invoke(response: SecuredCreditCardResponse) {}
}

class RefreshLoadingHandler(val loadingState: LoadingState)

/** A document sent for the card account's review ([isUploaded]); [uploadStatus] hears the outcome. */
class DocumentUploadViewModel {
    val uploadStatus = MutableLiveData<APICallStatus>()
    var isUploaded = false
}
