package balance

import accounts.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

/** The available balance of the session's deposit account, each time the accounts load. */
class BalanceViewModel : ViewModel() {
    val balanceState: LiveData<BigDecimal?> =
        AccountRepository.accountsLive.map { list -> list?.firstOrNull()?.availablebalance }
    val balance: LiveData<BigDecimal?> get() = balanceState

    /** The same balance as a loaded summary, as some pages read it (data.balanceSummary). */
    val balances: LiveData<BalanceResource?> =
        balanceState.map { BalanceResource(BalanceData(BalanceSummary(it))) }

    /** The balance under the name the reward product page reads it. */
    val balanceData: LiveData<BigDecimal?> get() = balanceState

    /** Loads the accounts (and so the balance) again. */
    fun loadBalance() = refresh(null)

    /** The balance as last loaded (null: not known). */
    fun currentBalance(): BigDecimal? = balanceState.value ?: AccountRepository.ddaAccounts?.firstOrNull()?.availablebalance

    /** Balance refreshes asked for by pages (each runs as it is queued). */
    val requestQueue = RequestQueue()

    inner class RequestQueue {
        fun enqueue(request: Runnable) = request.run()
    }

    /** Loads the accounts (and so the balance) again. */
    fun refresh(onDone: (() -> Unit)?) {
        viewModelScope.launch {
            AccountRepository.loadAccounts()
            onDone?.invoke()
        }
    }
}

/** A loaded balance: [data] holds its summary. */
class BalanceResource(val data: BalanceData?)

class BalanceData(val balanceSummary: BalanceSummary?)

class BalanceSummary(val availableBalanceAmount: BigDecimal?)
