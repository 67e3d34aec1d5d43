package com.aldania.core.features.checkingaccount

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.AccountRepository
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.networkcorelib.connections.account.data.GetTransactionsResponse
import com.aldania.networkcorelib.connections.account.data.Transaction
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import com.aldania.networkcorelib.connections.transactions.TransactionsConnection
import kotlinx.coroutines.launch
import loading.LoadingState
import payment.PaymentInstrumentType
import xf.AccountDataHolder
import zm.MoneyFormatter

/**
 * The checking (deposit) account a page shows: [viewVisibility] is VISIBLE once it has one. For the
 * account hub: the account's balance, its transactions page by page ([transactions]: a header row
 * for the pending and for the posted ones, each followed by its transactions, newest first; the
 * pending ones also in [pendingTransactions]), its card and the card's lock.
 */
class CheckingAccountViewModel : ViewModel() {
    var accountInfo: DDAAccountInfo? = null
    val viewVisibility = MutableLiveData(View.GONE)

    val transactions = MutableLiveData<ArrayList<Any>>(ArrayList())
    val pendingTransactions = MutableLiveData<ArrayList<Any>>(ArrayList())
    /** The account's available balance as the hub shows it ("$1,250.75"). */
    val balance = MutableLiveData<String>()
    val showError = MutableLiveData(false)
    val cardImageLoading = MutableLiveData(false)
    val cardImageResult = MutableLiveData<com.aldania.networkcorelib.gateway.APICallStatus>()
    /** Whether the hub offers its lock-card switch (the account's LockCard feature). */
    val lockCardEnabled = MutableLiveData(false)
    /** The card's lock state after the last lock or unlock asked for (with its refusal, if any). */
    val lockCardEvent = MutableLiveData<LockCardEvent?>()
    /** True once the card the switch locks is known. */
    val isLockCardReady = MutableLiveData(false)
    /** The account's status each time the hub reloads it ("active", "closed", ...). */
    val accountStatusEvent = MutableLiveData<String?>()
    /** Whether the page showing these values is on screen. */
    var isActive = true

    private var card: com.aldania.networkcorelib.connections.scc.data.Paymentinstrument? = null
    private var cardLocked = false
    /** The date of the oldest transaction listed: the next page lists those up to it. */
    private var cursor: String? = null
    private var lastPage = false
    private var loading = false
    private var pageGeneration = 0
    private val pending = ArrayList<Transaction>()
    private val posted = ArrayList<Transaction>()

    fun loadAccountDetails(refresh: Boolean, silent: Boolean, loadingState: LoadingState) {
        viewVisibility.value = if (accountInfo != null) View.VISIBLE else View.GONE
    }

    /** The first page of the account's transactions, and the account's balance as loaded now. */
    fun loadTransactions() {
        pageGeneration++
        loading = false
        cursor = null
        lastPage = false
        pending.clear()
        posted.clear()
        showBalance(accountInfo)
        loadPage()
        viewModelScope.launch {
            if (AccountRepository.loadAccounts()) {
                val account = AccountDataHolder.ddaAccounts?.firstOrNull { it.accountidentifier == accountInfo?.accountidentifier }
                    ?: AccountDataHolder.ddaAccounts?.firstOrNull()
                account?.let {
                    accountInfo = it
                    showBalance(it)
                    accountStatusEvent.value = it.accountstatus
                }
            }
        }
    }

    /** The next page, older than the ones listed (nothing once a page brought nothing new). */
    fun loadMore() {
        if (!lastPage) loadPage()
    }

    private fun showBalance(account: DDAAccountInfo?) {
        account ?: return
        balance.value = "$" + MoneyFormatter.format(account.availablebalance ?: java.math.BigDecimal.ZERO)
    }

    private fun loadPage() {
        val account = accountInfo?.accountidentifier ?: AccountDataHolder.accountIdentifier ?: return
        if (loading) return
        loading = true
        val generation = pageGeneration
        viewModelScope.launch {
            val response: GetTransactionsResponse = TransactionsConnection().getSearchdTransactionsByAccount(
                PAGE_SIZE, null, cursor, "", account, ""
            )
            if (generation != pageGeneration) return@launch
            loading = false
            if (!response.isResponseSuccessful) {
                showError.value = true
                return@launch
            }
            var added = 0
            for (transaction in response.getMergedTransactions()) {
                val known = (pending + posted).any { it.transactionid == transaction.transactionid }
                if (known) continue
                added++
                if (transaction.isPendding) pending.add(transaction) else posted.add(transaction)
            }
            lastPage = added == 0 || (response.getMergedTransactions().size < PAGE_SIZE)
            if (!response.lasttransactiondate.isNullOrEmpty()) cursor = response.lasttransactiondate
            publish()
        }
    }

    private fun publish() {
        val rows = ArrayList<Any>()
        if (pending.isNotEmpty()) {
            rows.add(TransactionHeader.PENDING)
            rows.addAll(pending)
        }
        if (posted.isNotEmpty()) {
            rows.add(TransactionHeader.POSTED)
            rows.addAll(posted)
        }
        pendingTransactions.value = ArrayList<Any>(pending)
        transactions.value = rows
    }

    /** The account's cards; the deposit account's card is the one the hub shows and locks. */
    suspend fun fetchCardImage(): PaymentInstrumentResponse {
        val account = accountInfo?.accountidentifier ?: AccountDataHolder.accountIdentifier.orEmpty()
        val response = PaymentInstrumentConnection().getPaymentInstrumentByAccountIdentifier(account)
        if (response.isResponseSuccessful) {
            AccountDataHolder.paymentInstruments = response.paymentinstruments
            AccountDataHolder.setCards(PaymentInstrumentType.DDA, response.paymentinstruments.orEmpty())
            card = AccountDataHolder.getPaymentInstrument(PaymentInstrumentType.DDA)
        }
        return response
    }

    /** What the lock-card switch needs: the card it locks, and whether it is locked now. */
    suspend fun fetchLockCardGuiDetails() {
        if (card == null) fetchCardImage()
        val current = card
        if (current != null) {
            cardLocked = current.paymentinstrumentlockstatus.equals("locked", ignoreCase = true)
        }
        isLockCardReady.value = current != null
    }

    fun setCardLocked(locked: Boolean) {
        cardLocked = locked
    }

    /** Locks ("pause") or unlocks ("unpause") the card with the gateway; [lockCardEvent] tells the outcome. */
    fun changeLockStatus(lock: Boolean) {
        viewModelScope.launch {
            if (card == null) fetchCardImage()
            val current = card
            val account = accountInfo?.accountidentifier ?: AccountDataHolder.accountIdentifier.orEmpty()
            if (current == null) {
                lockCardEvent.value = LockCardEvent(cardLocked, null, NO_CARD)
                return@launch
            }
            val response = PaymentInstrumentConnection().updatePaymentInstrumentStatusByAccountIdentifier(
                current.paymentinstrumentidentifier, account, if (lock) "pause" else "unpause"
            )
            if (response.isResponseSuccessful) {
                cardLocked = lock
                current.paymentinstrumentlockstatus = response.paymentinstruments?.firstOrNull()?.paymentinstrumentlockstatus
                lockCardEvent.value = LockCardEvent(lock, null, null)
            } else {
                val error = response.errors?.firstOrNull()
                lockCardEvent.value = LockCardEvent(false, error?.description, error?.message ?: NO_CARD)
            }
        }
    }

    /** The account the search page looks in. */
    var selectedAccount: DDAAccountInfo? = null
    /** The words typed on the search page, and the last words searched for. */
    val searchText = MutableLiveData<String>()
    var lastSearchText: String? = null
    /** The transactions found so far, [transactionHistory] their list; [showEmptyState] true when none was. */
    val transactionList = ArrayList<Any?>()
    val transactionHistory = MutableLiveData<List<Any?>>()
    val showEmptyState = MutableLiveData<Boolean>()
    val apiCallStatus = MutableLiveData<com.aldania.networkcorelib.gateway.APICallStatus>()
    val loadCompleteEvent = MutableLiveData<cashback.CashbackResult<Boolean>>()
    private var searchCursor: String? = null

    /**
     * Looks for [query] in the selected account's transactions: a [newSearch] starts over, else
     * the next (older) page of the same search is added.
     */
    fun search(newSearch: Boolean, query: String) {
        val account = selectedAccount?.accountidentifier ?: AccountDataHolder.featureAccountId ?: return
        if (newSearch) {
            searchCursor = null
            transactionList.clear()
        }
        viewModelScope.launch {
            val response = TransactionsConnection().getSearchdTransactionsByAccount(PAGE_SIZE, null, searchCursor, query, account, "")
            apiCallStatus.value = com.aldania.networkcorelib.gateway.APICallStatus(response.isResponseSuccessful)
            if (response.isResponseSuccessful) {
                for (found in response.getMergedTransactions()) {
                    if (transactionList.none { (it as? Transaction)?.transactionid == found.transactionid }) transactionList.add(found)
                }
                if (!response.lasttransactiondate.isNullOrEmpty()) searchCursor = response.lasttransactiondate
                transactionHistory.value = ArrayList(transactionList)
                showEmptyState.value = transactionList.isEmpty()
            }
            loadCompleteEvent.value = cashback.CashbackResult(response.isResponseSuccessful)
        }
    }

    /** A lock or unlock's outcome: the card locked or not, or the refusal's title and message. */
    class LockCardEvent(val isLock: Boolean, val errorTitle: String?, val errorMessage: String?)

    /** The rows that head the pending and the posted transactions. */
    enum class TransactionHeader { PENDING, POSTED }

    /**
     * The card's lock state once the card is known: null before, then whether the last lock or
     * unlock left it locked.
     */
    class LockCardStateLiveData(lockCardEvent: LiveData<LockCardEvent?>, isLockCardReady: LiveData<Boolean>) : MediatorLiveData<Boolean?>() {
        init {
            val update = { _: Any? ->
                value = if (isLockCardReady.value == true) lockCardEvent.value?.isLock ?: false else null
            }
            addSource(lockCardEvent, update)
            addSource(isLockCardReady, update)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val NO_CARD = "The card could not be changed."
    }
}
