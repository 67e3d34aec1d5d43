package wallet

import accounts.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The session of the customer's accounts: [startSession] loads them; [sessionState] is true once
 * they are there (false when the gateway refused), and blocks given to [onSessionReady] run then.
 */
class WalletViewModel : ViewModel() {
    val sessionState = MutableLiveData<Boolean>()
    private val waiting = ArrayList<() -> Unit>()

    fun startSession() {
        viewModelScope.launch {
            val ready = AccountRepository.loadAccounts()
            sessionState.value = ready
            if (ready) {
                val blocks = ArrayList(waiting)
                waiting.clear()
                blocks.forEach { it() }
            }
        }
    }

    fun onSessionReady(block: () -> Unit) {
        if (sessionState.value == true) block() else waiting.add(block)
    }
}
