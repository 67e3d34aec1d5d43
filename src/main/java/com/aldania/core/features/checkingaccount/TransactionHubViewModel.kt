package com.aldania.core.features.checkingaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.transactions.TransactionsConnection
import kotlinx.coroutines.launch
import xf.AccountDataHolder

/**
 * The hub's transactions of an account on a retail card not yet personalised (NPNR, temporary
 * card): each load fetches the account's history again; [transactionItems] holds the rows fetched,
 * [pagedItems] all rows to list (newest first), [isRefreshing] is true while a load runs,
 * [lockCardUpdate] tells the hub to look at the card's lock feature again after each load.
 */
class TransactionHubViewModel : ViewModel() {
    val transactionItems = MutableLiveData<ArrayList<Any>>(ArrayList())
    val pagedItems = MutableLiveData<List<Any>>()
    val isRefreshing = MutableLiveData(false)
    val lockCardUpdate = MutableLiveData<Boolean>()
    val showError = MutableLiveData(false)
    var isActive = true

    fun loadTransactions() {
        val account = AccountDataHolder.ddaAccounts?.firstOrNull()?.accountidentifier ?: AccountDataHolder.accountIdentifier ?: return
        if (isRefreshing.value == true) return
        isRefreshing.value = true
        viewModelScope.launch {
            val response = TransactionsConnection().getSearchdTransactionsByAccount(
                CheckingAccountViewModel.PAGE_SIZE, null, null, "", account, ""
            )
            isRefreshing.value = false
            if (!response.isResponseSuccessful) {
                showError.value = true
                return@launch
            }
            val rows = ArrayList<Any>(response.getMergedTransactions())
            transactionItems.value = rows
            pagedItems.value = rows
            lockCardUpdate.value = true
        }
    }

    /** The search page's words, the transactions they found ([transactionHistory] their list, [showEmptyState] true when none). */
    val searchText = MutableLiveData<String>()
    val transactionList = ArrayList<Any?>()
    val transactionHistory = MutableLiveData<List<Any?>>()
    val showEmptyState = MutableLiveData<Boolean>()
    val apiCallStatus = MutableLiveData<com.aldania.networkcorelib.gateway.APICallStatus>()
    val loadCompleteEvent = MutableLiveData<cashback.CashbackResult<Boolean>>()

    /** Looks for [searchText] in the account's transactions (a new search each time). */
    fun search() {
        val account = AccountDataHolder.ddaAccounts?.firstOrNull()?.accountidentifier ?: AccountDataHolder.accountIdentifier ?: return
        val query = searchText.value.orEmpty().trim()
        viewModelScope.launch {
            val response = TransactionsConnection().getSearchdTransactionsByAccount(
                CheckingAccountViewModel.PAGE_SIZE, null, null, query, account, ""
            )
            apiCallStatus.value = com.aldania.networkcorelib.gateway.APICallStatus(response.isResponseSuccessful)
            if (response.isResponseSuccessful) {
                transactionList.clear()
                transactionList.addAll(response.getMergedTransactions())
                transactionHistory.value = ArrayList(transactionList)
                showEmptyState.value = transactionList.isEmpty()
            }
            loadCompleteEvent.value = cashback.CashbackResult(response.isResponseSuccessful)
        }
    }
}
