package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import accounts.AccountRepository
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.account.data.GetTransactionsResponse
import com.aldania.networkcorelib.connections.account.data.Transaction
import com.aldania.networkcorelib.connections.transactions.TransactionsConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import qf.launchApiCall

/**
 * A vault's history, a page at a time: the checking account's transactions searched by the vault
 * (its purse). [items] holds what is loaded, newest first; each later page reaches back from the
 * date of the last one loaded ([lastTransactionId]); [hasMore] is false once a page comes short.
 */
class VaultTransactionViewModel : ViewModel() {
    val transactions = MutableLiveData<APICallStatus>()
    val items = MutableLiveData<List<Transaction>>(emptyList())
    val loading = MutableLiveData<Boolean>()
    var lastTransactionId: String = ""
    var hasMore = true
    private var reset = false

    /** Runs [request] with [loadingType]'s wait shown ([loading]) until it answers. */
    fun <T : GatewayResponse> launchRequest(
        status: MutableLiveData<APICallStatus>, request: suspend () -> T, onResult: (T) -> Unit,
        onError: (T) -> Unit, loadingType: LoadingState
    ) {
        loading.value = loadingType == LoadingState.SHOW_LOADING
        launchApiCall(status, request, { loading.value = false; onResult(it) }, { loading.value = false; onError(it) })
    }

    /** The page after [lastTransactionId] (from the newest when empty) of the vault [purseIdentifier]. */
    suspend fun fetchTransactions(lastTransactionId: String, purseIdentifier: String): GetTransactionsResponse {
        reset = lastTransactionId.isEmpty()
        val endDate = items.value.orEmpty().find { it.transactionid == lastTransactionId }?.transactionDate?.take(10)
        return TransactionsConnection().getSearchdTransactionsByAccount(
            PAGE_SIZE, null, if (reset) null else endDate, "", AccountRepository.ddaAccountId(), purseIdentifier
        )
    }

    fun onTransactionsLoaded(response: GetTransactionsResponse) {
        val page = response.getMergedTransactions()
        val known = if (reset) emptyList() else items.value.orEmpty()
        val fresh = page.filter { t -> known.none { it.transactionid == t.transactionid } }
        hasMore = page.size >= PAGE_SIZE && fresh.isNotEmpty()
        items.value = known + fresh
        lastTransactionId = items.value?.lastOrNull()?.transactionid ?: ""
    }

    fun onTransactionsFailed(response: GetTransactionsResponse) {
        hasMore = false
        items.value = items.value
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
